/*
 * Covers the downloads screens against a BackendServer started on a free port from a data file,
 * with api.host pointed at it and user 1 saved in prefs. Two tests have DownloadServiceTest
 * download a video, then open DownloadhierarchyActivity to list, delete and play it. The third
 * downloads a lesson video and a PDF from a course's screens. It then finds both in
 * ViewPagerPdfDownloadActivity, reached from the ThemeActivity side menu. Helpers idle the main
 * looper between real pauses, lay out the list by hand to reach its rows, and find shown list rows
 * by text before climbing to the view with a click listener.
 */
package com.myapp.android.downloadHierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;
import com.myapp.android.Screens;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity;
import com.myapp.android.downloadService.DownloadService;
import com.myapp.android.downloadService.DownloadServiceTest;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.pdfvideodownload.activity.activity.ViewPagerPdfDownloadActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import app.util.PrefsHelper;
import backend.BackendServer;

/**
 * My Downloads (DownloadhierarchyActivity as the home tile opens it) and the offline player, over a
 * download the service made from the backend stand-in; the side menu's downloads screen
 * (ViewPagerPdfDownloadActivity) over the downloads of a course's lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {

    /**
     * Started in setUp and stopped in tearDown, giving each test its own server.
     */
    private BackendServer backend;
    private Application app;
    /**
     * Holds whichever downloads screen the test opened, so tearDown can destroy it.
     */
    private ActivityController<? extends Activity> myDownloads;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; port() reads it back for api.host and the
        // download URLs.
        backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        app = RuntimeEnvironment.getApplication();
        // MyApp.userId, the pending command and the PrefsHelper instance are static, so each is
        // reset to keep one test's state out of the next.
        MyApp.userId = "1";
        DownloadService.pendingCommand = "";
        PrefsHelper.instance = null;
        Data user = new Data();
        user.setId("1");
        user.setMobile("9876543210");
        PrefsHelper.getInstance().saveUser(user);
        // Registers StatFs values for the external files dir: 100000 total, free and available
        // blocks.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        // its receivers go with it, as when the user leaves the screen
        if (myDownloads != null) {
            myDownloads.pause().stop().destroy();
        }
        System.clearProperty("api.host");
        backend.stop();
        // Closing and clearing the static Room holder makes the next test open its own connection.
        MyAppRoom.connectionHolder.close();
        MyAppRoom.connectionHolder = null;
    }

    private DownloadhierarchyActivity openMyDownloads() {
        ActivityController<DownloadhierarchyActivity> opened = Robolectric.buildActivity(DownloadhierarchyActivity.class,
                new Intent(app, DownloadhierarchyActivity.class)).setup();
        // Kept in the field so tearDown destroys this screen and its receivers.
        myDownloads = opened;
        idle();
        return opened.get();
    }

    private static void idle() {
        // real pauses between, so a list's diff on its background thread can post its result
        for (int i = 0; i < 6; i++, LockSupport.parkNanos(50_000_000L)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.subjectList);
        // The list is measured and laid out at 1080x1920 by hand so its rows exist, because
        // findViewHolderForAdapterPosition returns null for an unlaid row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity) {
        // Counts through the adapter, so rows that are not yet laid out are included.
        return ((RecyclerView) activity.findViewById(R.id.subjectList)).getAdapter().getItemCount();
    }

    private void downloadVideo() {
        // Downloads media/101.mp4 from the local server by running the service through
        // DownloadServiceTest before any screen opens.
        DownloadServiceTest.run(DownloadServiceTest.startDownload(
                "http://127.0.0.1:" + backend.port() + "/media/101.mp4"));
    }

    @Test
    public void myDownloadsListsTheVideoAndDeletesItsFileAndRow() {
        downloadVideo();
        DownloadhierarchyActivity activity = openMyDownloads();
        assertEquals(1, rows(activity));
        assertEquals("Percentages: the basics", ((TextView) row(activity, 0).findViewById(R.id.videoTitle)).getText().toString());

        row(activity, 0).findViewById(R.id.deleteVideo).performClick();
        idle();

        // Deleting removes both the file under .Videos and the Room row for video 101 of user 1,
        // and the list drops to 0 rows.
        assertFalse(DownloadServiceTest.video(".Videos").exists());
        assertNull(MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1"));
        assertEquals(0, rows(activity));
    }

    @Test
    public void aDownloadedVideoOpensInTheOfflinePlayer() {
        downloadVideo();
        DownloadhierarchyActivity activity = openMyDownloads();
        row(activity, 0).findViewById(R.id.courseLayout).performClick();
        Intent started = null;
        // Polls for up to 5 seconds of real time, idling the main looper each turn, until the row
        // click's started Intent appears.
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(DownloadVideoPlayer.class.getName(), started.getComponent().getClassName());

        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, started).setup().get();
        // The player's current item must point at the downloaded file's local path.
        assertEquals(DownloadServiceTest.video(".Videos").getAbsolutePath(),
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath());
        // MarqueeText shows the mobile number saved for user 1 in setUp.
        assertEquals("9876543210", ((TextView) player.findViewById(R.id.MarqueeText)).getText().toString());
        player.finish();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void lessonDownloadsOpenFromTheDownloadsScreenBySubjectAndTopic() throws Exception {
        SubCatActivity course = Robolectric.buildActivity(SubCatActivity.class, new Intent(app, SubCatActivity.class)
                .putExtra("direct_course_open", true).putExtra("course_id_main", "101")
                .putExtra("course_parent_id", "")).setup().get();
        View lessons = course.findViewById(android.R.id.content);
        // Opens Lessons, then the subject, then the topic; each tap first waits for its row to
        // show.
        for (String row : new String[] {"Lessons", "Arithmetic", "Percentages"}) {
            tap(lessons, row);
        }
        // the video lesson's download icon, its quality sheet, then the service's download
        Screens.click(listening(shown(lessons, "Percentages: the basics")).findViewById(R.id.content_download));
        // The supplier returns null until the latest dialog is a BottomSheetDialog, which keeps
        // await polling until the quality sheet appears.
        Dialog sheet = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog ? ShadowDialog.getLatestDialog() : null);
        Screens.row(sheet.findViewById(R.id.qualityList), 0, View.NO_ID).performClick();
        Screens.click(sheet.findViewById(R.id.downloadBtn));
        // The sheet's download button started the service, and its Intent is run here so the video
        // file exists before the downloads screen looks.
        DownloadServiceTest.run(shadowOf(app).getNextStartedService());
        // the PDF lesson opens in the viewer, whose download button keeps it
        tap(lessons, "Percentages: formula sheet");
        PdfViewerLocale viewer = Robolectric.buildActivity(PdfViewerLocale.class,
                Screens.await(() -> shadowOf(course).getNextStartedActivity())).setup().get();
        // The download button is pressed only after the viewer's static progressDialog has hidden.
        Screens.await(() -> !PdfViewerLocale.progressDialog.isShowing());
        Screens.click(viewer.binding.downloadPdf);
        // Waits for a Room row for the PDF under user 1, the record the downloads screen lists.
        Screens.await(() -> !MyAppRoom.getInstance().pdfDownloadDao().getAllByUser("1").isEmpty());

        // the shell's side menu, signed in, and its My Downloads entry
        backend.store().find("users", "id", "1").put("jwt", "jwt-1");
        PrefsHelper.getInstance().editor.putString("jwt", "jwt-1").commit();
        ThemeActivity shell = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        Intent entry = Screens.drawer(shell, 9);
        assertEquals(ViewPagerPdfDownloadActivity.class.getName(), entry.getComponent().getClassName());
        ActivityController<ViewPagerPdfDownloadActivity> downloads = Robolectric.buildActivity(
                ViewPagerPdfDownloadActivity.class, entry).setup();
        // Replaces the field so tearDown destroys this screen.
        myDownloads = downloads;
        View screen = downloads.get().findViewById(android.R.id.content);
        // Subject, then topic: on the first tab the topic opens TopicPdfContentActivity rather
        // than a file.
        tap(screen, "Arithmetic");
        tap(screen, "Percentages");
        Intent topic = shadowOf(downloads.get()).getNextStartedActivity();
        assertEquals(TopicPdfContentActivity.class.getName(), topic.getComponent().getClassName());
        TopicPdfContentActivity videos = Robolectric.buildActivity(TopicPdfContentActivity.class, topic).setup().get();
        shown(videos.findViewById(android.R.id.content), "Percentages: the basics");

        // Back returns from the topic level to the subjects before tab 1 is selected, so the
        // subject and topic taps below start again from the top.
        downloads.get().getOnBackPressedDispatcher().onBackPressed();
        ((TabLayout) downloads.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        tap(screen, "Arithmetic");
        tap(screen, "Percentages");
        View pdf = listening(shown(screen, "Percentages: formula sheet"));
        Screens.click(pdf);
        Intent opened = shadowOf(downloads.get()).getNextStartedActivity();
        assertEquals(PdfViewerLocale.class.getName(), opened.getComponent().getClassName());
        assertEquals("1102", opened.getStringExtra("id"));
        // Unlike the open from the course's screens, this one carries is_download as true.
        assertTrue(opened.getBooleanExtra("is_download", false));

        // deleteVideo is looked up under the parent of the tapped row view; the tap must remove
        // both the file at PdfViewerLocale.pdfFilePath and the Room row.
        Screens.click(((View) pdf.getParent()).findViewById(R.id.deleteVideo));
        assertFalse(new File(PdfViewerLocale.pdfFilePath).exists());
        assertTrue(MyAppRoom.getInstance().pdfDownloadDao().getAllByUser("1").isEmpty());
    }

    /** Taps the text of a shown list row where the row listens, once it shows. */
    private static void tap(View root, String text) {
        Screens.click(listening(shown(root, text)));
    }

    /** The text of a list row under root, once it shows (the screens' delayed work and layout run meanwhile). */
    private static View shown(View root, String text) {
        return Screens.await(() -> {
            // Each poll idles 50 ms of looper time before searching, so delayed posts and layout
            // run between tries.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return listed(root, text);
        });
    }

    /** The view or its nearest parent with a click listener. */
    private static View listening(View view) {
        // Checks the view itself first, then recurses up through its parents until one has a click
        // listener.
        return view.hasOnClickListeners() ? view : listening((View) view.getParent());
    }

    /** The shown text in a list row under the view. */
    private static View listed(View view, String text) {
        // A match needs the exact text, a shown view and a RecyclerView among its ancestors, so
        // titles and tabs outside lists are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) && inList(view)) {
            return view;
        }
        // The ViewGroup check sits in the loop condition, so a plain view ends the search with no
        // children tried.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listed(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean inList(View view) {
        // Climbs the parents, returning true at a RecyclerView and false at the top, whose parent
        // is not a View.
        return view.getParent() instanceof View && (view.getParent() instanceof RecyclerView || inList((View) view.getParent()));
    }
}
