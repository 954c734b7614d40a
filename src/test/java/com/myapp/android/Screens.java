package com.myapp.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Taps and waits of the screen tests. */
public final class Screens {

    private Screens() {
    }

    /** Taps the view, past the debounce of the app's safe click listener. */
    public static void click(View view) {
        // Idling 1 s first lets the 1000 ms debounce since any earlier tap run out; the idle after
        // runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static int itemCount(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // -1 tells a list with no adapter apart from an empty one.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A view of a laid-out row of the list (NO_ID: the row itself). */
    public static View row(RecyclerView recycler, int position, int view) {
        // Rows get holders only once laid out. A row lying beyond 1920 px of height has none, and
        // the line after throws NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return view == View.NO_ID ? row : row.findViewById(view);
    }

    /** Moves the default time zone so that the local time now is hour:minute (restore it after). */
    public static void setLocalTime(int hour, int minute) {
        // For example, at 10:30 UTC utcMinute is 630. Asking for 9:00 gives 540 - 630 = -90,
        // floorMod 1350, which is over 720 so it becomes -90, giving "GMT-01:30". Offsets stay
        // within -12:00..+12:00.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = Math.floorMod(hour * 60 + minute - utcMinute, 1440);
        offset = offset > 720 ? offset - 1440 : offset;
        long abs = Math.abs(offset);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", abs / 60, abs % 60)));
    }

    /** Lets the main looper and the app's background work run until the screen shows it. */
    public static void await(BooleanSupplier shown) {
        // The 5 s deadline is wall-clock time. The sleep lets real background threads such as HTTP
        // calls finish between idles.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits as {@link #await(BooleanSupplier)} does until the result is there, and returns it. */
    public static <T> T await(Supplier<T> result) {
        Object[] value = new Object[1];
        // The array lets the lambda keep the value it saw. A supplier that keeps giving null times
        // out.
        await(() -> (value[0] = result.get()) != null);
        @SuppressWarnings("unchecked")
        T found = (T) value[0];
        return found;
    }

    /** The screen the activity opened, past a permission request it made (an intent with no component). */
    public static Intent opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when no screen with a component was started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Clicks the shell's side-menu entry at the position and returns the screen it starts, if any. */
    public static Intent drawer(Activity shell, int position) {
        RecyclerView menu = shell.findViewById(R.id.navRV);
        // Scrolling first makes the entry's view exist; findViewByPosition gives null for an entry
        // not laid out.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.getLayoutManager().findViewByPosition(position).performClick();
        // This lets posts delayed up to 300 ms after the click run before the started screen is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(shell).getNextStartedActivity();
    }

    /** Lets SplashScreen take its settings reply and wait out its delay; returns the screen it opens. */
    public static Intent leaveSplash(Activity splash) {
        return await(() -> {
            // Each round moves the clock 2 s past the splash delay. A null keeps await looping
            // until the reply has come back and a screen is started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(splash).getNextStartedActivity();
        });
    }

    /**
     * Answers the gallery pick that the activity started with a 40x30 photo, runs the crop screen it
     * then starts and hands its result back; gives the cropped file.
     */
    public static File pickAndCrop(Activity activity) throws IOException {
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The quality argument is ignored for PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper's own result code and intent are handed back, so a failed crop reaches the
        // activity as it is.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return new File(CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getUri().getPath());
    }
}
