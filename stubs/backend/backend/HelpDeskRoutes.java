package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, help_desk/*: the signed-in user's queries (get_my_queries, newest first,
 * paged), raising one (submit_query), and a query's thread (get_query_replies, oldest first) with
 * the user's replies (submit_query_reply, refused once the query is closed), on the
 * "help_desk_queries" and "help_desk_replies" lists. close_date is "0" while a query is open.
 */
final class HelpDeskRoutes implements Routes {

    /** Queries a get_my_queries page holds. */
    static final int PAGE_SIZE = 10;

    private final Store store;

    HelpDeskRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        if (user == null) {
            return Routes.signInAgain();
        }
        String userId = user.getString("id");
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        switch (name) {
            case "get_my_queries":
                return Routes.ok("Queries", Routes.page(store.newestFirst("help_desk_queries", "user_id", userId),
                        body, PAGE_SIZE));
            case "submit_query":
                JSONObject query = new JSONObject().put("user_id", userId).put("title", body.optString("title"))
                        .put("category", body.optString("category")).put("description", body.optString("description"))
                        .put("time", now).put("close_date", "0");
                return Routes.ok("Your query has been submitted", new JSONObject().put("id", store.add("help_desk_queries", query)));
            case "get_query_replies":
            case "submit_query_reply":
                JSONObject own = store.find("help_desk_queries", "id", body.optString("query_id"));
                if (own == null || !userId.equals(own.optString("user_id"))) {
                    return Routes.fail("No such query");
                }
                if (name.equals("get_query_replies")) {
                    JSONArray replies = store.list("help_desk_replies");
                    JSONArray thread = new JSONArray();
                    for (int i = 0; i < replies.length(); i++) {
                        if (own.getString("id").equals(replies.getJSONObject(i).optString("query_id"))) {
                            thread.put(replies.getJSONObject(i));
                        }
                    }
                    return Routes.ok("Replies", thread);
                }
                if (!"0".equals(own.optString("close_date", "0"))) {
                    return Routes.fail("Your Query has been Resolved.");
                }
                JSONObject reply = new JSONObject().put("query_id", own.getString("id"))
                        .put("text", body.optString("text")).put("create_date", now).put("is_admin", "0");
                return Routes.ok("Reply sent", new JSONObject().put("id", store.add("help_desk_replies", reply)));
            default:
                return null;
        }
    }
}
