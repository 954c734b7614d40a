/*
 * Robolectric tests of the background lesson download, run against an HTTP backend started on a
 * free port. setUp resets the preferences singleton, saves user "1", clears the service's static
 * pending command and gives the external files directory free space. tearDown stops the backend
 * and closes the Room connection, so the next test gets a new database. startDownload inserts the
 * Room row and builds the service intent, run drives one service start to its end, and video and
 * decrypted locate and read the result. The tests cover the full path from a lesson row, a pause
 * and resume, and a media host that cuts off or stalls the transfer.
 */
package com.myapp.android.downloadService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.myapp.android.R;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.model.Video;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.course.adapter.CourseContentAdapter;
import app.util.PrefsHelper;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

/**
 * The background download of a lesson, as its row's download option starts it (meta source,
 * YouTube lookup, quality sheet, then the service), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private BackendServer backend;
    private Application app;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through backend.port().
        backend = BackendServer.start(0, "stubs/backend/data.json");
        url = "http://127.0.0.1:" + backend.port() + "/media/101.mp4";
        app = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes getInstance build a new one for this test's application.
        PrefsHelper.instance = null;
        Data user = new Data();
        user.setId("1");
        PrefsHelper.getInstance().saveUser(user);
        MyApp.userId = "1";
        // The service reads this static field. Clearing it keeps a "pause" set by an earlier test
        // from stopping this one.
        DownloadService.pendingCommand = "";
        // This registers 100000 blocks, all free and available, for the external files directory,
        // so a free-space reading there sees room.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        // Only the first test sets these properties; clearing them returns later tests to what the
        // app uses without them.
        System.clearProperty("api.host");
        System.clearProperty("youtube.host");
        backend.stop();
        // Closing and nulling the holder makes MyAppRoom.getInstance open a new database in the
        // next test.
        MyAppRoom.connectionHolder.close();
        MyAppRoom.connectionHolder = null;
    }

    /** What DownloadOptionClick stores and sends for the chosen quality. */
    public static Intent startDownload(String url) {
        // video_history "101_1_15" doubles as the file name: video() looks for 101_1_15.mp4, and
        // the intent's "name" extra carries the same value. The zero byte count means there is no
        // earlier offset.
        VideosDownload row = new VideosDownload();
        row.setVideo_id("101");
        row.setUser_id(MyApp.userId);
        row.setVideo_name("Percentages: the basics");
        row.setThumbnail_url("");
        row.setVideo_history("101_1_15");
        row.setVideo_status("Downloading Running");
        row.setVideo_token("");
        row.setPercentage(0);
        row.setToal_downloadlocale(0L);
        row.setOriginalFileLengthString("0");
        row.setIs_complete("0");
        row.setCourse_id("15");
        MyAppRoom.getInstance().downloadDao().insert(row);
        // resume_status false asks for a fresh start, and the "filepath" extra carries the video
        // name.
        return new Intent(MyApp.getAppContext(), DownloadService.class)
                .putExtra("resume_status", false)
                .putExtra("urlpath", url)
                .putExtra("download_service_id", "101")
                .putExtra("filepath", "Percentages: the basics")
                .putExtra("name", "101_1_15")
                .putExtra("status", "Downloading Running")
                .putExtra("token", "");
    }

    /** Runs one start of the service to its end on its worker thread, then delivers broadcasts. */
    public static void run(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1. Idling the service looper waits for
        // the work queued there to finish; idling the main looper then delivers what was posted to
        // it.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.serviceLooper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    /** The file as the offline player reads it: through AesCipherDataSource with the app's key. */
    public static byte[] decrypted(File file) throws IOException {
        AesCipherDataSource source = new AesCipherDataSource(
                MyApp.getAppContext().getString(R.string.video_cipher_key).getBytes(), new FileDataSource());
        source.open(new DataSpec(Uri.fromFile(file)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns a negative end-of-input result when the file is exhausted, and that ends
        // the loop.
        for (int n; (n = source.read(buffer, 0, buffer.length)) > 0; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    public static File video(String folder) {
        // Downloads are kept under the external Pictures directory. The tests use the folder
        // ".processing" for the partial file and ".Videos" for the finished one.
        return new File(MyApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder + "/101_1_15.mp4");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void aDownloadStartedFromALessonRowEndsEncryptedInVideosAndItsRowIsComplete() throws Exception {
        // These point the app's API calls and its YouTube lookup at the test backend, so the whole
        // chain runs locally.
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        System.setProperty("youtube.host", "http://127.0.0.1:" + backend.port());
        AppCompatActivity lessons = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<VideosDownload> started = new ArrayList<>();
        // The row listener records each row that the download option passes back.
        CourseContentAdapter adapter = new CourseContentAdapter(lessons, "1", "15", "",
                (position, row) -> started.add(row), null, "7", "71", "");
        Video video = new Video();
        video.setId("101");
        video.setTitle("Percentages: the basics");
        video.setThumbnail_url("");
        video.setIs_locked("0");
        video.setVideo_type("1");
        adapter.submitList(Collections.singletonList(video));
        // The view holder is created and bound by hand with a plain parent, so no RecyclerView
        // layout is needed for the row.
        CourseContentAdapter.LiveClassViewHolder lesson =
                (CourseContentAdapter.LiveClassViewHolder) adapter.onCreateViewHolder(new FrameLayout(lessons), 0);
        adapter.onBindViewHolder(lesson, 0);

        lesson.download.performClick();
        // The quality sheet appears only after background lookups, so the main looper is idled in
        // 5 ms steps until a bottom sheet shows or 10 s pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView qualities = sheet.findViewById(R.id.qualityList);
        // The sheet's list is measured and laid out by hand; until that happens it has no view
        // holders to click.
        qualities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        qualities.layout(0, 0, 1080, 1920);
        // This picks the first quality listed. The download button then sends the service intent
        // that run() executes.
        qualities.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.findViewById(R.id.downloadBtn).performClick();
        run(shadowOf(app).getNextStartedService());

        VideosDownload row = MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1");
        assertEquals("Downloaded", row.getVideo_status());
        assertEquals("1", row.getIs_complete());
        assertEquals(100, (int) row.getPercentage());
        assertEquals("101", started.get(0).getVideo_id());
        // The partial file is gone and the stored file differs from the served bytes, yet
        // decrypting it gives them back exactly. So the download was stored encrypted and whole.
        assertFalse(video(".processing").exists());
        byte[] served = served(url);
        assertFalse(Arrays.equals(served, Files.readAllBytes(video(".Videos").toPath())));
        assertArrayEquals(served, decrypted(video(".Videos")));
    }

    @Test
    public void aPausedDownloadResumesFromItsOffset() throws Exception {
        Intent start = startDownload(url);
        // The service is started without idling. Its work runs on the service's own thread while
        // the test polls the Room row, for up to 10 s, until some bytes are recorded.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 10000;
        while (MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1").getToal_downloadlocale() == 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(1);
        }
        // The service checks this static field while downloading; idling its looper then waits
        // until it has stopped.
        DownloadService.pendingCommand = "pause";
        shadowOf(service.serviceLooper).idle();

        VideosDownload paused = MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1");
        assertEquals("Downloading Pause", paused.getVideo_status());
        long offset = video(".processing").length();
        // An offset strictly between zero and the full size shows the pause came mid-file. The
        // row's byte count matches the partial file, and the resume starts from that count.
        assertTrue(offset > 0 && offset < served(url).length);
        assertEquals(offset, (long) paused.getToal_downloadlocale());

        // This marks the row as running again, keeping its percentage, before the resume intent is
        // sent.
        MyAppRoom.getInstance().downloadDao().updateStatus("101", "0", "Downloading Running", paused.getPercentage());
        // resume_status is true, and the address comes from the row. The decrypted result equals
        // the served bytes only if the second part continues exactly where the first one stopped.
        run(new Intent(app, DownloadService.class)
                .putExtra("resume_status", true)
                .putExtra("urlpath", paused.getMp4_download_url())
                .putExtra("download_service_id", "101")
                .putExtra("filepath", paused.getVideo_name())
                .putExtra("name", paused.getVideo_history())
                .putExtra("token", ""));

        assertEquals("Downloaded", MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1").getVideo_status());
        assertArrayEquals(served(url), decrypted(video(".Videos")));
    }

    /** A media host that sends half of its 100000 bytes, then holds the rest for stallSeconds and closes. */
    private static void cutShort(int stallSeconds) throws Exception {
        // The latch lets the finally block release a stalled handler at once, so host.stop does
        // not wait out the stall.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            // The host promises 100000 bytes but sends 50000, so the client receives a short body.
            exchange.sendResponseHeaders(200, 100000);
            exchange.getResponseBody().write(new byte[50000]);
            exchange.getResponseBody().flush();
            try {
                // With 0, the wait returns at once and the exchange closes. With 60, the
                // connection stays open and silent, and run returns only once the service itself
                // gives up, since the release comes after it.
                release.await(stallSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        host.start();
        try {
            run(startDownload("http://127.0.0.1:" + host.getAddress().getPort() + "/media/101.mp4"));
        } finally {
            release.countDown();
            host.stop(0);
        }
        VideosDownload paused = MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1");
        assertEquals("Downloading Pause", paused.getVideo_status());
        // Either way, the 50000 bytes that arrived are kept in the partial file and recorded as
        // the resume offset.
        assertEquals(50000, video(".processing").length());
        assertEquals(50000, (long) paused.getToal_downloadlocale());
    }

    @Test
    public void aDownloadCutShortOrStalledPausesWithWhatItHas() throws Exception {
        cutShort(0);
        // This clears the first pass's file and row, so the second pass starts from an empty file
        // and a newly inserted row.
        video(".processing").delete();
        MyAppRoom.getInstance().downloadDao().deleteVideo("101", "1");
        cutShort(60);
    }
}
