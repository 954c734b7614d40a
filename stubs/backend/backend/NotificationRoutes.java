package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, notification/*: the signed-in user's notifications a page at a time, newest
 * first (view_state is the item's is_read), and marking one read, which stays read and lowers the
 * unread count of the home replies.
 */
final class NotificationRoutes implements Routes {

    static final int PAGE_SIZE = 10;

    private final Store store;

    NotificationRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        if (user == null) {
            return Routes.signInAgain();
        }
        String userId = user.getString("id");
        switch (name) {
            case "get_notifications":
                JSONArray slice = Routes.page(store.newestFirst("notifications", "user_id", userId), body, PAGE_SIZE);
                for (int i = 0; i < slice.length(); i++) {
                    JSONObject notification = new JSONObject(slice.getJSONObject(i).toString());
                    slice.put(i, notification.put("view_state", notification.optString("is_read", "0")));
                }
                return Routes.ok("Notifications", slice);
            case "mark_as_read":
                JSONObject notification = store.find("notifications", "id", body.optString("id"));
                if (notification == null || !userId.equals(notification.optString("user_id"))) {
                    return Routes.fail("No such notification");
                }
                notification.put("is_read", "1");
                return Routes.ok("Marked as read", new JSONObject());
            default:
                return null;
        }
    }
}
