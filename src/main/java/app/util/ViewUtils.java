package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.myapp.android.model.chatPojo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.extensions.AppExtensions;

/**
 * Small view helpers shared by the adapters and click handlers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Toasts the string resource; the two contexts are the same screen. */
    public static void showToast(Context context, int resId, Context host, int duration) {
        // The text is resolved through host, and the toast goes out through context.
        AppExtensions.showToast(context, host.getString(resId), duration);
    }

    /** Shows the string resource in a snackbar over the activity's content. */
    public static void showSnackbar(Activity activity, int resId, String label, Activity host) {
        // Anchored on the activity's content view, so the snackbar spans the screen for
        // LENGTH_LONG.
        View content = activity.findViewById(android.R.id.content);
        Snackbar.make(content, host.getString(resId), Snackbar.LENGTH_LONG).show();
    }

    public static String concat(String text, String suffix) {
        return text + suffix;
    }

    /** Logs the list item at the position as JSON under the screen's name. */
    public static void logJsonState(List<?> list, int position, Gson gson, String label, Context screen, int index) {
        // A position outside the list throws IndexOutOfBoundsException.
        Log.d(screen.getClass().getSimpleName(), gson.toJson(list.get(position)));
    }

    public static String formatTime(long millis, SimpleDateFormat format, String label) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Formats in the formatter's own time zone. A shared formatter must not be used from two
        // threads at once.
        return format.format(calendar.getTime());
    }

    public static RequestOptions placeholderOptions(int resId) {
        return new RequestOptions().placeholder(resId);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the returned view is root, not the inflated layout.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The views of a binding, by id; a missing one fails with its resource name. */
    public static View[] requireViews(View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Fails at bind time with the resource name, for example "…:id/title", rather than
                // later on a null view.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }

    /** Shows when a chat message was sent (its time, epoch ms), as "hh:mm a"; nothing for none. */
    public static void bindTime(chatPojo chat, TextView textView) {
        // A zero or negative time leaves the text empty. 14:05 shows as "02:05 PM", with the AM/PM
        // marker in the device locale.
        textView.setText(chat.getTime() > 0
                ? formatTime(chat.getTime(), new SimpleDateFormat("hh:mm a", Locale.getDefault()), "") : "");
    }
}
