package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Backend stand-in for the file storage that s3/generate_s3_url hands out (S3-style presigned
 * uploads): generate_s3_url gives, for the body's key, an upload URL on this stand-in and the
 * address the file is then read from (the same URL); a PUT there stores the bytes in the store's
 * files and a GET returns them. Used by the doubts' photo upload (SubCatActivity), the profile
 * photo (ProfileActivity) and the subjective tests' answer upload.
 */
final class S3Routes implements Routes, HttpHandler {

    /** The path under which the stored files live: /s3/<key>. */
    static final String PATH = "/s3/";

    private final Store store;

    S3Routes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!name.equals("generate_s3_url")) {
            return null;
        }
        String key = body.optString("key");
        if (key.isEmpty()) {
            return Routes.fail("A key is required");
        }
        String url = "http://" + headers.getFirst("Host") + PATH + key;
        return Routes.ok("Upload URL", new JSONObject().put("upload_url", url).put("accessible_url", url));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(PATH.length());
        try {
            if ("PUT".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    store.files.put(key, in.readAllBytes());
                }
                // No ETag header is sent, unlike S3, whose PUT reply carries the stored object's
                // ETag.
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            byte[] file = store.files.get(key);
            if (!"GET".equals(exchange.getRequestMethod()) || file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        } finally {
            exchange.close();
        }
    }
}
