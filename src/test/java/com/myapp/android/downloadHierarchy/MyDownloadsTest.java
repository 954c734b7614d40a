package com.myapp.android.downloadHierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.download.DownloadVideoPlayer;
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity;
import com.myapp.android.downloadService.DownloadService;
import com.myapp.android.downloadService.DownloadServiceTest;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import app.courses.handlers.StoreLocalePdfCoroutine;
import app.util.PrefsHelper;
import backend.BackendServer;
import backend.CourseFiles;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * My Downloads (DownloadhierarchyActivity as the home tile opens it), its PDF screens and the
 * offline player, over a download the service made from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {

    private BackendServer backend;
    private Application app;
    private ActivityController<DownloadhierarchyActivity> myDownloads;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, "stubs/backend/data.json");
        app = RuntimeEnvironment.getApplication();
        MyApp.userId = "1";
        DownloadService.pendingCommand = "";
        PrefsHelper.instance = null;
        Data user = new Data();
        user.setId("1");
        user.setMobile("9876543210");
        PrefsHelper.getInstance().saveUser(user);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        // its receivers go with it, as when the user leaves the screen
        myDownloads.pause().stop().destroy();
        backend.stop();
        MyAppRoom.connectionHolder.close();
        MyAppRoom.connectionHolder = null;
    }

    private DownloadhierarchyActivity openMyDownloads() {
        myDownloads = Robolectric.buildActivity(DownloadhierarchyActivity.class,
                new Intent(app, DownloadhierarchyActivity.class)).setup();
        idle();
        return myDownloads.get();
    }

    private static void idle() {
        // real pauses between, so a list's diff on its background thread can post its result
        for (int i = 0; i < 6; i++, LockSupport.parkNanos(50_000_000L)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.subjectList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.subjectList)).getAdapter().getItemCount();
    }

    private void downloadVideo() {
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
        for (long end = System.currentTimeMillis() + 5000; started == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(DownloadVideoPlayer.class.getName(), started.getComponent().getClassName());

        DownloadVideoPlayer player = Robolectric.buildActivity(DownloadVideoPlayer.class, started).setup().get();
        assertEquals(DownloadServiceTest.video(".Videos").getAbsolutePath(),
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath());
        assertEquals("9876543210", ((TextView) player.findViewById(R.id.MarqueeText)).getText().toString());
        player.finish();
    }

    @Test
    public void aDownloadedPdfOpensFromItsTopicAndDeletes() throws Exception {
        File pdf = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "brightlearnhub/" + MyApp.userFolder + "/.Pdf/501.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), CourseFiles.pdf(""));
        PdfViewerLocale.pdfId = "501";
        PdfViewerLocale.pdfName = "Percentage formulas";
        PdfViewerLocale.courseId = "15";
        PdfViewerLocale.pdfFilePath = pdf.getAbsolutePath();
        PdfViewerLocale.topicInfo = new JSONObject().put("subject_id", "7").put("subject_name", "Aptitude")
                .put("topic_id", "71").put("topic_name", "Percentages");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new StoreLocalePdfCoroutine(null));

        DownloadhierarchyActivity activity = openMyDownloads();
        Bundle subject = new Bundle();
        subject.putString("subject_id", "7");
        subject.putString("subject_name", "Aptitude");
        activity.navController.navigate(R.id.downloadPdfTopicFragment, subject);
        idle();
        assertEquals("Percentages", ((TextView) row(activity, 0).findViewById(R.id.course_name)).getText().toString());
        row(activity, 0).performClick();
        idle();
        assertEquals(R.id.downloadPdfContentFragment, activity.navController.getCurrentDestination().getId());

        row(activity, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerLocale.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("is_download", false));

        row(activity, 0).findViewById(R.id.deleteVideo).performClick();
        idle();
        assertFalse(pdf.exists());
        assertTrue(MyAppRoom.getInstance().pdfDownloadDao().getAllByUser("1").isEmpty());
        assertEquals(0, rows(activity));
    }
}
