package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in for the translator's host (the app's setting -Dtranslate.host): GET
 * /translate?sl=hi&tl=en&q=... answers {"translatedText": ...}, word by word from the "words" list
 * of the data ({"hi": .., "en": ..} pairs); a word not on the list stays as it is.
 */
final class TranslateHost implements HttpHandler {

    private final Store store;

    TranslateHost(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        StringBuilder out = new StringBuilder();
        for (String word : query.getOrDefault("q", "").trim().split("\\s+")) {
            out.append(out.length() == 0 ? "" : " ").append(translate(word, query.get("sl"), query.get("tl")));
        }
        byte[] bytes;
        try {
            bytes = new JSONObject().put("translatedText", out.toString()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private String translate(String word, String source, String target) {
        JSONArray words = store.list("words");
        for (int i = 0; i < words.length(); i++) {
            JSONObject pair = words.optJSONObject(i);
            if (pair.optString(source).toLowerCase(Locale.ROOT).equals(word.toLowerCase(Locale.ROOT))) {
                return pair.optString(target, word);
            }
        }
        return word;
    }
}
