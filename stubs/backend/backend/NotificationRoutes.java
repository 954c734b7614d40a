package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, notification/*: the signed-in user's notifications (user_id "0" is everyone's)
 * a page at a time, newest first, and marking one read; "notification_reads" holds what each user
 * has read, which also gives the unread count of the home replies.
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
            return Routes.fail("Please sign in again");
        }
        String userId = user.getString("id");
        switch (name) {
            case "get_notifications":
                JSONArray slice = Routes.page(inbox(store, userId), body, PAGE_SIZE);
                for (int i = 0; i < slice.length(); i++) {
                    JSONObject notification = new JSONObject(slice.getJSONObject(i).toString());
                    slice.put(i, notification.put("view_state", isRead(store, notification.getString("id"), userId) ? "1" : "0"));
                }
                return Routes.ok("Notifications", slice);
            case "mark_as_read":
                String id = body.optString("id");
                JSONObject notification = store.find("notifications", "id", id);
                if (notification == null || !isFor(notification, userId)) {
                    return Routes.fail("No such notification");
                }
                if (!isRead(store, id, userId)) {
                    store.add("notification_reads", new JSONObject().put("notification_id", id).put("user_id", userId));
                }
                return Routes.ok("Marked as read", new JSONObject().put("count", unread(store, userId)));
            default:
                return null;
        }
    }

    /** How many of the user's notifications are unread. */
    static int unread(Store store, String userId) throws JSONException {
        JSONArray mine = inbox(store, userId);
        int count = 0;
        for (int i = 0; i < mine.length(); i++) {
            count += isRead(store, mine.getJSONObject(i).getString("id"), userId) ? 0 : 1;
        }
        return count;
    }

    private static JSONArray inbox(Store store, String userId) throws JSONException {
        JSONArray all = store.list("notifications");
        JSONArray mine = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            if (isFor(all.getJSONObject(i), userId)) {
                mine.put(all.getJSONObject(i));
            }
        }
        return mine;
    }

    private static boolean isFor(JSONObject notification, String userId) {
        String to = notification.optString("user_id", "0");
        return to.equals("0") || to.equals(userId);
    }

    private static boolean isRead(Store store, String id, String userId) throws JSONException {
        JSONArray reads = store.list("notification_reads");
        for (int i = 0; i < reads.length(); i++) {
            JSONObject read = reads.getJSONObject(i);
            if (read.getString("notification_id").equals(id) && read.getString("user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }
}
