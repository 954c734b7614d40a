package com.myapp.android.downloadService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.myapp.android.R;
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
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.BackendServer;

/**
 * The background download as the quality sheet starts it (a VideosDownload row, then the service
 * intent), against the backend stand-in's media file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private BackendServer backend;
    private Application app;
    private String url;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, "stubs/backend/data.json");
        url = "http://127.0.0.1:" + backend.port() + "/media/101.mp4";
        app = RuntimeEnvironment.getApplication();
        MyApp.userId = "1";
        DownloadService.pendingCommand = "";
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        backend.stop();
        MyAppRoom.connectionHolder.close();
        MyAppRoom.connectionHolder = null;
    }

    /** What DownloadOptionClick stores and sends for the chosen quality. */
    public static Intent startDownload(String url) {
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
        for (int n; (n = source.read(buffer, 0, buffer.length)) > 0; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    public static File video(String folder) {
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
    public void aStartedDownloadEndsEncryptedInVideosAndItsRowIsComplete() throws Exception {
        run(startDownload(url));

        VideosDownload row = MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1");
        assertEquals("Downloaded", row.getVideo_status());
        assertEquals("1", row.getIs_complete());
        assertEquals(100, (int) row.getPercentage());
        assertFalse(video(".processing").exists());
        byte[] served = served(url);
        assertFalse(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(video(".Videos").toPath())));
        assertArrayEquals(served, decrypted(video(".Videos")));
    }

    @Test
    public void aPausedDownloadResumesFromItsOffset() throws Exception {
        Intent start = startDownload(url);
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 10000;
        while (MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1").getToal_downloadlocale() == 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(1);
        }
        DownloadService.pendingCommand = "pause";
        shadowOf(service.serviceLooper).idle();

        VideosDownload paused = MyAppRoom.getInstance().downloadDao().getVideoByIdAndUser("101", "1");
        assertEquals("Downloading Pause", paused.getVideo_status());
        long offset = video(".processing").length();
        assertTrue(offset > 0 && offset < served(url).length);
        assertEquals(offset, (long) paused.getToal_downloadlocale());

        MyAppRoom.getInstance().downloadDao().updateStatus("101", "0", "Downloading Running", paused.getPercentage());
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
}
