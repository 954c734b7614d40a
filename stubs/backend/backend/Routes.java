package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One route group of the backend stand-in: the <name>s of /index.php/api/<group>/<name>. Each
 * group is one class, registered in BackendServer.
 */
interface Routes {

    /** The reply to the decrypted request body, or null when the group has no such path. */
    JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException;

    /** {"status": "true", "message": ..., "data": ...}; data may be null. */
    static JSONObject ok(String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", "true").put("message", message);
        return data == null ? reply : reply.put("data", data);
    }

    /** Two groups under one <group>: the first one's reply, else the second one's. */
    static Routes either(Routes first, Routes second) {
        return (name, body, headers) -> {
            JSONObject reply = first.reply(name, body, headers);
            return reply != null ? reply : second.reply(name, body, headers);
        };
    }

    /** {"status": "false", "message": ...}. */
    static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", "false").put("message", message);
    }

    /** The refusal of a request whose session has ended: its auth_code makes the app sign the user out. */
    static JSONObject signInAgain() throws JSONException {
        return fail("Please sign in again").put("auth_code", "100101");
    }

    /** The body's page (one-based "page", default 1) of the items, size a page. */
    static JSONArray page(JSONArray items, JSONObject body, int size) throws JSONException {
        int page = Math.max(1, body.optInt("page", 1));
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.length(), page * size); i++) {
            slice.put(items.get(i));
        }
        return slice;
    }
}
