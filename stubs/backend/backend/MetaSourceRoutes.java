package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, meta_distributer/on_request_meta_source: where a live class ("live_classes")
 * is played from. link is its YouTube id for a YouTube class (video types "1", "4"), else its
 * stream on this server (/media/<id>.mp4).
 */
final class MetaSourceRoutes implements Routes {

    private final Store store;

    MetaSourceRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!"on_request_meta_source".equals(name)) {
            return null;
        }
        // name is "<id>_<...>_<...>"
        JSONObject item = store.find("live_classes", "id", body.optString("name").split("_")[0]);
        if (item == null) {
            return Routes.fail("No video found");
        }
        String type = item.optString("video_type");
        String link = "1".equals(type) || "4".equals(type) ? item.optString("file_url")
                : "http://" + headers.getFirst("Host") + "/media/" + item.getString("id") + ".mp4";
        return Routes.ok("Meta source", new JSONObject().put("link", link));
    }
}
