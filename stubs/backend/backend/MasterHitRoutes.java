package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Backend stand-in, master_hit/*: the states and cities, the home and the category content. */
final class MasterHitRoutes implements Routes {

    private final Store store;

    MasterHitRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        switch (name) {
            case "get_states":
                return Routes.ok("States", store.list("states"));
            case "get_cities":
                JSONArray cities = new JSONArray();
                JSONArray all = store.list("cities");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optString("state_id").equals(body.optString("state_id"))) {
                        cities.put(all.getJSONObject(i));
                    }
                }
                return Routes.ok("Cities", cities);
            case "get_home":
                return Routes.ok("Home", withUnread(store.object("home"), headers));
            case "content":
                return Routes.ok("Content", withUnread(store.object("content"), headers));
            default:
                return null;
        }
    }

    /** The signed-in user's unread notification count, as the home screens read it. */
    private JSONObject withUnread(JSONObject data, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        int unread = user == null ? 0 : NotificationRoutes.unread(store, user.getString("id"));
        return data.put("notification", new JSONObject().put("count", String.valueOf(unread)));
    }
}
