/*
 * Each lookup runs on its own thread, and the callback is called on that thread, never the
 * caller's. LookupTask.run builds the request URL, checks the status, reads the whole body as
 * UTF-8 and wraps it in VideoDetails inside VideoInfo. An IOException anywhere on that path goes
 * to onError; otherwise onFinished gets the result.
 */
package com.myapp.android.youtubeExtractor.downloader;

import com.myapp.android.youtubeExtractor.model.videos.VideoDetails;
import com.myapp.android.youtubeExtractor.model.videos.VideoInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Looks up a YouTube video's streams: GET <host>/get_video_info?video_id=<id>, on a thread of its
 * own. The host is the setting youtube.host (a system property, e.g. http://127.0.0.1:8080);
 * unset, YouTube's own.
 */
public final class YoutubeDownloader {

    public static final String DEFAULT_HOST = "https://www.youtube.com";

    private YoutubeDownloader() {
    }

    /**
     * Returns at once. There is no pool or limit, so ten calls start ten threads.
     */
    public static void getVideoInfo(String videoId, YoutubeCallback callback) {
        new Thread(new LookupTask(videoId, callback), "youtube-info").start();
    }

    /** Fetches the description and hands it to the callback. */
    public static final class LookupTask implements Runnable {
        public final String videoId;
        public final YoutubeCallback callback;

        public LookupTask(String videoId, YoutubeCallback callback) {
            this.videoId = videoId;
            this.callback = callback;
        }

        @Override
        public void run() {
            VideoInfo info;
            try {
                String host = System.getProperty("youtube.host", DEFAULT_HOST);
                // Form encoding turns "&" into "%26" and a space into "+", so an id cannot add
                // query parameters.
                URL url = new URL(host + "/get_video_info?video_id=" + URLEncoder.encode(videoId, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // Any final status other than 200 becomes an IOException and reaches onError.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("No video " + videoId + ": HTTP " + connection.getResponseCode());
                    }
                    info = new VideoInfo(new VideoDetails(read(connection.getInputStream())));
                } finally {
                    // Runs on both success and failure, after the body has been fully read or the
                    // error thrown.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // The return keeps onFinished from also being called after a failure.
                callback.onError(e);
                return;
            }
            // Kept outside the try, so an IOException thrown inside onFinished is not reported
            // again through onError.
            callback.onFinished(info);
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies chunks of up to 8192 bytes until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes once over all the bytes, so a multi-byte character split across two reads
            // stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
