package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Backend stand-in, s3/*: generate_s3_url gives an upload address on the stand-in itself (in place
 * of a pre-signed S3 URL; S3 is not rebuilt beyond this), where a PUT stores the file in the
 * store's files under its key and a GET returns it.
 */
final class S3Routes implements Routes {

    /** The path of the upload addresses: /s3/<key>. */
    static final String UPLOADS = "/s3/";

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
            return Routes.fail("No file key");
        }
        String url = "http://" + headers.getFirst("Host") + UPLOADS + key;
        return Routes.ok("Upload url", new JSONObject().put("upload_url", url).put("accessible_url", url));
    }

    /** PUT stores the body under the key of the path; GET returns what is stored (404 if nothing). */
    void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(UPLOADS.length());
        byte[] reply = new byte[0];
        int code = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            store.files.put(key, exchange.getRequestBody().readAllBytes());
        } else if (store.files.containsKey(key)) {
            reply = store.files.get(key);
        } else {
            code = 404;
        }
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
