package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The media hosts of the backend stand-in. GET /media/<video id>.mp4 serves a small sound file
 * (a WAV tone) that it makes for each seeded video of "videos" in data.json ("seconds" long, its
 * pitch from the id), honouring "Range: bytes=N-" with 206 as a media host does; the body goes out
 * in paced chunks, as over a network. GET /get_video_info?video_id=<youtube id> stands in for
 * YouTube (the app's setting youtube.host points here): the video's details and its streams
 * (streamingData.formats: qualityLabel, url), which are its media file here.
 */
final class MediaFiles {

    static final int RATE = 8000;
    static final int CHUNK = 16 * 1024;

    private final Store store;

    private MediaFiles(Store store) {
        this.store = store;
    }

    static void register(HttpServer server, Store store) {
        MediaFiles files = new MediaFiles(store);
        server.createContext("/media/", files::handle);
        server.createContext("/get_video_info", files::videoInfo);
    }

    /** The whole file of the seeded video. */
    static byte[] bytes(JSONObject video) {
        int samples = RATE * video.optInt("seconds", 1);
        byte[] file = new byte[44 + samples];
        put(file, 0, "RIFF");
        putInt(file, 4, 36 + samples);
        put(file, 8, "WAVEfmt ");
        putInt(file, 16, 16);
        file[20] = 1;                       // PCM
        file[22] = 1;                       // mono
        putInt(file, 24, RATE);
        putInt(file, 28, RATE);             // bytes a second, 8-bit
        file[32] = 1;
        file[34] = 8;
        put(file, 36, "data");
        putInt(file, 40, samples);
        double pitch = 200 + Math.abs(video.optString("id").hashCode() % 600);
        for (int i = 0; i < samples; i++) {
            file[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * pitch * i / RATE));
        }
        return file;
    }

    private void videoInfo(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("video_id=") ? query.substring(9) : "";
            JSONObject video = id.isEmpty() ? null : store.find("videos", "youtube_id", id);
            if (video == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String file = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/"
                    + video.getString("id") + ".mp4";
            byte[] info = new JSONObject()
                    .put("videoDetails", new JSONObject().put("videoId", id).put("title", video.optString("title")))
                    .put("streamingData", new JSONObject().put("formats", new JSONArray().put(new JSONObject()
                            .put("qualityLabel", "360p")
                            .put("url", file)
                            .put("contentLength", String.valueOf(bytes(video).length)))))
                    .toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, info.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(info);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            JSONObject video = name.endsWith(".mp4")
                    ? store.find("videos", "id", name.substring(0, name.length() - 4)) : null;
            if (video == null || !"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] file = bytes(video);
            long from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                // Only the start of the range is read, so a request for "bytes=N-M" still gets
                // every byte from N to the end of the file. A server that follows the HTTP range
                // standard sends just bytes N through M. For example, a one-second video gives an
                // 8044-byte file, and "bytes=100-199" gets bytes 100 to 8043 here, not 100 bytes.
                from = Long.parseLong(range.substring(6, range.indexOf('-')));
            }
            if (from >= file.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            }
            exchange.sendResponseHeaders(range != null ? 206 : 200, file.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = (int) from; at < file.length; at += CHUNK) {
                    out.write(file, at, Math.min(CHUNK, file.length - at));
                    out.flush();
                    Thread.sleep(10);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }

    private static void put(byte[] file, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            file[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] file, int at, int value) {
        for (int i = 0; i < 4; i++) {
            file[at + i] = (byte) (value >> (8 * i));
        }
    }
}
