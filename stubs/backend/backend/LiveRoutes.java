package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, course/* of the live screens: the live classes ("live_classes") by status,
 * a page at a time; the live tests ("live_tests") of a tab by their dates against the clock, or the
 * user's report, each with the user's state (submitted or not, from the test attempts); the videos
 * and tests suggested to the user ("suggested").
 */
final class LiveRoutes implements Routes {

    private static final int PAGE_SIZE = 10;

    private final Store store;

    LiveRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        String userId = headers.getFirst("Userid");
        switch (name) {
            case "get_live_videos":
                return liveClasses(body.optString("type"), body);
            case "get_live_tests":
                return liveTests(body.optString("type"), userId);
            case "get_suggested_videos":
                return suggested("videos", "live_classes", null);
            case "get_suggested_tests":
                return suggested("tests", "live_tests", userId);
            default:
                return null;
        }
    }

    /** type "0": live now or cancelled (live_status "1", "3"); "1": not started ("0"); "2": finished ("2"). */
    private JSONObject liveClasses(String type, JSONObject body) throws JSONException {
        String statuses = "0".equals(type) ? "13" : "1".equals(type) ? "0" : "2";
        JSONArray all = store.list("live_classes");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (statuses.contains(all.getJSONObject(i).optString("live_status", "-"))) {
                matching.put(all.getJSONObject(i));
            }
        }
        JSONArray pageItems = Routes.page(matching, body, PAGE_SIZE);
        return pageItems.length() == 0 ? Routes.fail("No live class found") : Routes.ok("Live classes", pageItems);
    }

    /** type "0": started and not ended; "1": not started; "2": ended; "filter": the tests the user submitted. */
    private JSONObject liveTests(String type, String userId) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONArray all = store.list("live_tests");
        JSONArray tests = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject test = withState(all.getJSONObject(i), userId);
            long start = test.optLong("start_date");
            long end = test.optLong("end_date");
            boolean wanted = "filter".equals(type) ? "1".equals(test.getString("state"))
                    : "0".equals(type) ? start <= now && now < end
                    : "1".equals(type) ? now < start
                    : end <= now;
            if (wanted) {
                tests.put(test);
            }
        }
        return tests.length() == 0 ? Routes.fail("No test found") : Routes.ok("Live tests", tests);
    }

    private JSONObject suggested(String kind, String listKey, String userId) throws JSONException {
        JSONArray ids = store.object("suggested").optJSONArray(kind);
        JSONArray items = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject item = store.find(listKey, "id", ids.getString(i));
            if (item != null) {
                items.put(userId == null ? item : withState(item, userId));
            }
        }
        return items.length() == 0 ? Routes.fail("Nothing suggested yet") : Routes.ok("Suggested", items);
    }

    /** A copy of the test with the user's state: "1" once the user has submitted it. */
    private JSONObject withState(JSONObject test, String userId) throws JSONException {
        JSONArray attempts = store.object("test_series").optJSONArray("attempts");
        String state = "0";
        for (int i = 0; attempts != null && i < attempts.length(); i++) {
            JSONObject attempt = attempts.getJSONObject(i);
            if (attempt.optString("test_id").equals(test.getString("id")) && attempt.optString("user_id").equals(userId)) {
                state = "1";
            }
        }
        return new JSONObject(test.toString()).put("state", state);
    }
}
