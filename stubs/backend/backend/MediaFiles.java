package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The media files of the backend stand-in: GET /media/<video id>.mp4 serves a small sound file
 * (a WAV tone) that it makes for each seeded video of "videos" in data.json ("seconds" long, its
 * pitch from the id), honouring "Range: bytes=N-" with 206 as a media host does. The body goes out
 * in paced chunks, as over a network.
 */
final class MediaFiles {

    static final int RATE = 8000;
    static final int CHUNK = 16 * 1024;

    private final Store store;

    private MediaFiles(Store store) {
        this.store = store;
    }

    static void register(HttpServer server, Store store) {
        server.createContext("/media/", new MediaFiles(store)::handle);
    }

    /** The whole file of the video, or null when no such video is seeded. */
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
