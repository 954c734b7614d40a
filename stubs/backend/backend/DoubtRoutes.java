package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, post/* of the doubts: get_doubts (everyone's or the user's own, by subject,
 * newest first, paged), same_doubt (the user's "same doubt" mark on a doubt, on or off) and
 * save_doubt (a new doubt under review), on the "doubts" list; subject names come from
 * "doubt_subjects" and askers from "users" (a seeded doubt of someone not in "users" carries its
 * own user_name). Other post/* names answer null (no such path).
 */
final class DoubtRoutes implements Routes {

    /** Doubts a get_doubts page holds. */
    static final int PAGE_SIZE = 10;

    private final Store store;

    DoubtRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!name.equals("get_doubts") && !name.equals("same_doubt") && !name.equals("save_doubt")) {
            return null;
        }
        JSONObject user = store.sessionUser(headers);
        if (user == null) {
            return Routes.signInAgain();
        }
        switch (name) {
            case "get_doubts":
                return doubts(body, user.getString("id"));
            case "same_doubt":
                JSONObject doubt = store.find("doubts", "id", body.optString("doubt_id"));
                if (doubt == null) {
                    return Routes.fail("No such doubt");
                }
                JSONArray marks = doubt.optJSONArray("same_by") != null ? doubt.getJSONArray("same_by") : new JSONArray();
                JSONArray kept = new JSONArray();
                for (int i = 0; i < marks.length(); i++) {
                    if (!marks.getString(i).equals(user.getString("id"))) {
                        kept.put(marks.getString(i));
                    }
                }
                if ("1".equals(body.optString("is_doubt"))) {
                    kept.put(user.getString("id"));
                }
                doubt.put("same_by", kept);
                return Routes.ok("Updated", new JSONObject().put("same_doubt_count", String.valueOf(kept.length())));
            default:
                JSONObject saved = new JSONObject().put("user_id", user.getString("id"))
                        .put("subject_id", body.optString("subject_id")).put("question", body.optString("question"))
                        .put("question_image", body.optString("file_url"))
                        .put("created", String.valueOf(System.currentTimeMillis() / 1000)).put("status", "0")
                        .put("same_by", new JSONArray());
                return Routes.ok("Your doubt has been submitted", new JSONObject().put("id", store.add("doubts", saved)));
        }
    }

    private JSONObject doubts(JSONObject body, String userId) throws JSONException {
        String subject = body.optString("subject_id");
        boolean mine = "1".equals(body.optString("my_doubt"));
        JSONArray all = store.list("doubts");
        JSONArray matching = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject doubt = all.getJSONObject(i);
            if (mine && !userId.equals(doubt.optString("user_id"))
                    || !subject.isEmpty() && !"0".equals(subject) && !subject.equals(doubt.optString("subject_id"))) {
                continue;
            }
            matching.put(doubt);
        }
        JSONArray page = Routes.page(matching, body, PAGE_SIZE);
        for (int i = 0; i < page.length(); i++) {
            page.put(i, shown(page.getJSONObject(i), userId));
        }
        return Routes.ok("Doubts", page);
    }

    /** The doubt as the app reads it: asker, subject name, the mark count and the user's own mark. */
    private JSONObject shown(JSONObject doubt, String userId) throws JSONException {
        JSONObject asker = store.find("users", "id", doubt.optString("user_id"));
        JSONObject subject = store.find("doubt_subjects", "id", doubt.optString("subject_id"));
        JSONArray marks = doubt.optJSONArray("same_by") != null ? doubt.getJSONArray("same_by") : new JSONArray();
        boolean marked = false;
        for (int i = 0; i < marks.length(); i++) {
            marked |= marks.getString(i).equals(userId);
        }
        JSONObject shown = new JSONObject(doubt.toString());
        shown.remove("same_by");
        if (asker != null) {
            shown.put("user_name", asker.optString("name")).put("user_profile_picture", asker.optString("profile_picture"));
        }
        return shown.put("subject_name", subject == null ? "" : subject.optString("title"))
                .put("same_doubt_count", String.valueOf(marks.length()))
                .put("my_doubt", marked ? "1" : "0");
    }
}
