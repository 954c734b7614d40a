package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's data: seeded from stubs/backend/data.json (one list or object a key) and
 * changed in memory by the calls; the file is not written back.
 */
public final class Store {

    public static final String DEFAULT_FILE = "stubs/backend/data.json";

    private final JSONObject data;
    /** The last one-time password sent to each mobile number (the stand-in sends no SMS). */
    public final Map<String, String> otps = new HashMap<>();
    /** The files PUT to the stand-in's S3-style upload addresses, by object key. */
    public final Map<String, byte[]> files = new HashMap<>();

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store load(String file) throws IOException {
        try {
            return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    public JSONArray list(String key) {
        return data.optJSONArray(key) != null ? data.optJSONArray(key) : new JSONArray();
    }

    public JSONObject object(String key) {
        return data.optJSONObject(key) != null ? data.optJSONObject(key) : new JSONObject();
    }

    /** The first item of the list whose field equals the value, or null. */
    public JSONObject find(String key, String field, String value) {
        JSONArray items = list(key);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value != null && value.equals(item.optString(field, null))) {
                return item;
            }
        }
        return null;
    }

    /** The items of the list whose field equals the value, newest (last added) first. */
    public JSONArray newestFirst(String key, String field, String value) throws JSONException {
        JSONArray items = list(key);
        JSONArray found = new JSONArray();
        for (int i = items.length() - 1; i >= 0; i--) {
            if (value.equals(items.getJSONObject(i).optString(field))) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
    }

    /** Adds the item to the list with the next numeric id, which it returns. */
    public String add(String key, JSONObject item) throws JSONException {
        JSONArray items = list(key);
        long max = 0;
        for (int i = 0; i < items.length(); i++) {
            max = Math.max(max, items.getJSONObject(i).optLong("id"));
        }
        String id = String.valueOf(max + 1);
        data.put(key, items.put(item.put("id", id)));
        return id;
    }

    /** The signed-in user of a request: the one whose session token the Jwt header carries. */
    public JSONObject sessionUser(Headers headers) {
        String jwt = headers.getFirst("Jwt");
        return jwt == null || jwt.isEmpty() ? null : find("users", "jwt", jwt);
    }
}
