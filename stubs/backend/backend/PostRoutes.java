package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Backend stand-in, post/* of the feed: the posts a page at a time, likes and pins (once per
 * user), MCQ attempts (one per user) and comments. Per-user state lives in "post_likes",
 * "post_pins", "mcq_attempts" and "post_comments"; a post's counts follow from it.
 */
final class PostRoutes implements Routes {

    static final int PAGE_SIZE = 5;

    private final Store store;

    PostRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        if (user == null) {
            return Routes.signInAgain();
        }
        String userId = user.getString("id");
        JSONObject post = store.find("posts", "id", body.optString("post_id"));
        switch (name) {
            case "get_post_list":
                return postList(body, userId);
            case "like_unlike_post":
                if (post == null) {
                    return Routes.fail("No such post");
                }
                mark("post_likes", post, userId, "1".equals(body.optString("my_like")));
                return Routes.ok("Done", view(post, userId));
            case "post_pinned":
                if (post == null) {
                    return Routes.fail("No such post");
                }
                mark("post_pins", post, userId, "1".equals(body.optString("post_pin")));
                return Routes.ok("Done", view(post, userId));
            case "attempt_mcq":
                return attempt(post, userId, body.optString("index"));
            case "get_feed_comments":
                JSONArray comments = new JSONArray();
                JSONArray all = store.list("post_comments");
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("post_id").equals(body.optString("post_id"))) {
                        comments.put(all.getJSONObject(i));
                    }
                }
                return Routes.ok("Comments", comments);
            case "comment_post":
                if (post == null || !"1".equals(post.optString("is_comment_enable", "1"))) {
                    return Routes.fail("Comments are closed for this post");
                }
                JSONObject comment = new JSONObject().put("post_id", post.getString("id")).put("user_id", userId)
                        .put("name", user.optString("name")).put("profile_picture", user.optString("profile_picture"))
                        .put("comment", body.optString("comment"))
                        .put("created", String.valueOf(System.currentTimeMillis() / 1000));
                store.add("post_comments", comment);
                return Routes.ok("Comment added", comment);
            default:
                return null;
        }
    }

    /** page (one-based) of the posts of post_type ("0": all); is_pin "1" keeps the user's pinned ones. */
    private JSONObject postList(JSONObject body, String userId) throws JSONException {
        String type = body.optString("post_type", "0");
        boolean pinnedOnly = "1".equals(body.optString("is_pin"));
        JSONArray posts = new JSONArray();
        Set<String> types = new LinkedHashSet<>();
        JSONArray all = store.list("posts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            types.add(post.getString("post_type"));
            if (("0".equals(type) || type.equals(post.getString("post_type")))
                    && (!pinnedOnly || has("post_pins", post.getString("id"), userId) != null)) {
                posts.put(view(post, userId));
            }
        }
        return Routes.ok("Posts", new JSONObject().put("posts", Routes.page(posts, body, PAGE_SIZE))
                .put("post_type", new JSONArray(types)));
    }

    /** Records the user's first answer (one-based index) to an MCQ post. */
    private JSONObject attempt(JSONObject post, String userId, String index) throws JSONException {
        JSONArray options = post == null ? null : post.getJSONObject("json").optJSONArray("options");
        int chosen = index.matches("\\d+") ? Integer.parseInt(index) : 0;
        if (options == null || chosen < 1 || chosen > options.length()) {
            return Routes.fail("No such option");
        }
        if (has("mcq_attempts", post.getString("id"), userId) != null) {
            return Routes.fail("You have already attempted");
        }
        store.add("mcq_attempts", new JSONObject().put("post_id", post.getString("id")).put("user_id", userId)
                .put("index", index));
        return Routes.ok("Attempted", view(post, userId));
    }

    /** Adds or removes the user's mark on the post in the list (a like or a pin). */
    private void mark(String list, JSONObject post, String userId, boolean on) throws JSONException {
        JSONObject mark = has(list, post.getString("id"), userId);
        if (on && mark == null) {
            store.add(list, new JSONObject().put("post_id", post.getString("id")).put("user_id", userId));
        } else if (!on && mark != null) {
            JSONArray marks = store.list(list);
            for (int i = 0; i < marks.length(); i++) {
                if (marks.get(i) == mark) {
                    marks.remove(i);
                    break;
                }
            }
        }
    }

    private JSONObject has(String list, String postId, String userId) throws JSONException {
        JSONArray marks = store.list(list);
        for (int i = 0; i < marks.length(); i++) {
            JSONObject mark = marks.getJSONObject(i);
            if (mark.getString("post_id").equals(postId) && mark.getString("user_id").equals(userId)) {
                return mark;
            }
        }
        return null;
    }

    private int count(String list, String postId) throws JSONException {
        int n = 0;
        JSONArray marks = store.list(list);
        for (int i = 0; i < marks.length(); i++) {
            n += marks.getJSONObject(i).getString("post_id").equals(postId) ? 1 : 0;
        }
        return n;
    }

    /** The post as the user sees it: counts from the marks, the user's like, pin and answer. */
    private JSONObject view(JSONObject post, String userId) throws JSONException {
        String id = post.getString("id");
        JSONObject seen = new JSONObject(post.toString());
        seen.put("total_likes", String.valueOf(count("post_likes", id)))
                .put("total_comments", String.valueOf(count("post_comments", id)))
                .put("my_like", has("post_likes", id, userId) != null ? "1" : "0")
                .put("my_pinned", has("post_pins", id, userId) != null ? "1" : "0");
        JSONObject json = seen.getJSONObject("json");
        JSONArray options = json.optJSONArray("options");
        if (options != null) {
            int[] counts = new int[options.length()];
            JSONArray attempts = store.list("mcq_attempts");
            for (int i = 0; i < attempts.length(); i++) {
                JSONObject attempt = attempts.getJSONObject(i);
                if (attempt.getString("post_id").equals(id)) {
                    counts[attempt.getInt("index") - 1]++;
                }
            }
            int total = 0;
            for (int i = 0; i < counts.length; i++) {
                options.getJSONObject(i).put("attempt_count", String.valueOf(counts[i]));
                total += counts[i];
            }
            JSONObject mine = has("mcq_attempts", id, userId);
            json.put("total_attempt", String.valueOf(total)).put("attempt_index", mine == null ? "" : mine.getString("index"));
        }
        return seen;
    }
}
