package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, master_hit/*: the states and cities, the home (with the signed-in user's unread
 * notification and cart counts), the category content and the terms, policies and about pages;
 * also version/get_version: the app's settings, with the doubt subjects.
 */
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
                return Routes.ok("Home", home(store.sessionUser(headers)));
            case "terms":
            case "policies":
            case "about":
                return Routes.ok("Details", new JSONObject().put("description", store.object("app_details").optString(name)));
            case "get_version":
                return Routes.ok("Settings", new JSONObject(store.object("settings").toString())
                        .put("subjects", store.list("doubt_subjects")));
            case "content":
                JSONObject content = new JSONObject(store.object("content").toString());
                return Routes.ok("Content", content.put("notification", home(store.sessionUser(headers)).get("notification")));
            default:
                return null;
        }
    }

    /** The home data with the counts of the user's unread notifications and cart items. */
    private JSONObject home(JSONObject user) throws JSONException {
        String userId = user == null ? "" : user.optString("id");
        JSONObject home = new JSONObject(store.object("home").toString());
        home.put("notification", new JSONObject().put("count", String.valueOf(count("notifications", userId, "is_read", "0"))));
        home.put("cart_items", new JSONObject().put("count", String.valueOf(count("cart", userId, null, null))));
        return home;
    }

    /** How many items of the list are the user's (and have the field at the value, if given). */
    private int count(String key, String userId, String field, String value) {
        JSONArray items = store.list(key);
        int count = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (userId.equals(item.optString("user_id")) && (field == null || value.equals(item.optString(field)))) {
                count++;
            }
        }
        return count;
    }
}
