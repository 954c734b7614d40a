package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in, test/save_subjective_test and test/get_subjective_report: the answer sheets
 * of "subjective_tests" (a test's "submissions", by the signed-in user) and their marking (its
 * seeded "checked" results, with the checked copy's S3-style key), reported only to a user whose
 * sheet is saved.
 */
final class SubjectiveRoutes implements Routes {

    private final Store store;

    SubjectiveRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!name.equals("save_subjective_test") && !name.equals("get_subjective_report")) {
            return null;
        }
        JSONObject test = null;
        JSONArray tests = store.list("subjective_tests");
        for (int i = 0; i < tests.length(); i++) {
            test = tests.getJSONObject(i).getString("id").equals(body.optString("test_id")) ? tests.getJSONObject(i) : test;
        }
        if (test == null) {
            return Routes.fail("No such test");
        }
        return name.equals("save_subjective_test") ? save(test, body, headers)
                : report(test, body.optString("user_id"), headers.getFirst("Host"));
    }

    /** An empty my_copy records that the paper was taken; else it must be a file uploaded to the stand-in. */
    private JSONObject save(JSONObject test, JSONObject body, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        if (user == null) {
            return Routes.signInAgain();
        }
        String copy = body.optString("my_copy");
        int keyAt = copy.indexOf(S3Routes.PATH);
        if (!copy.isEmpty() && (keyAt < 0 || !store.files.containsKey(copy.substring(keyAt + S3Routes.PATH.length())))) {
            return Routes.fail("The answer sheet was not uploaded");
        }
        JSONObject submission = find(test.getJSONArray("submissions"), user.getString("id"));
        if (submission == null) {
            test.getJSONArray("submissions").put(submission = new JSONObject().put("user_id", user.getString("id")));
        }
        submission.put("my_copy", copy.isEmpty() ? submission.optString("my_copy") : copy);
        return Routes.ok(copy.isEmpty() ? "Test started" : "Answer sheet submitted", null);
    }

    private static JSONObject find(JSONArray rows, String userId) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("user_id").equals(userId)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject report(JSONObject test, String userId, String host) throws JSONException {
        JSONObject submission = find(test.getJSONArray("submissions"), userId);
        JSONObject result = find(test.getJSONArray("checked"), userId);
        if (submission == null || submission.optString("my_copy").isEmpty()) {
            return Routes.fail("Please upload your answer sheet first");
        }
        if (result == null) {
            return Routes.fail("Your result will be declared soon");
        }
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; i < test.getJSONArray("checked").length(); i++) {
            ranked.add(test.getJSONArray("checked").getJSONObject(i));
        }
        ranked.sort((a, b) -> Double.compare(b.optDouble("marks"), a.optDouble("marks")));
        JSONArray topTen = new JSONArray();
        for (JSONObject other : ranked.subList(0, Math.min(10, ranked.size()))) {
            JSONObject user = store.find("users", "id", other.getString("user_id"));
            topTen.put(new JSONObject().put("user_id", other.getString("user_id"))
                    .put("name", user != null ? user.optString("name") : other.optString("name"))
                    .put("profile_picture", user != null ? user.optString("profile_picture") : "")
                    .put("marks", other.getString("marks")).put("rank", String.valueOf(topTen.length() + 1)));
        }
        return Routes.ok("Report", new JSONObject().put("test_id", test.getString("id"))
                .put("marks", result.getString("marks")).put("total_marks", test.getString("total_marks"))
                .put("correct_count", result.getString("correct_count"))
                .put("incorrect_count", result.getString("incorrect_count"))
                .put("non_attempt", result.getString("non_attempt")).put("total_questions", test.getString("total_questions"))
                .put("top_ten_list", topTen)
                .put("test_assets", new JSONObject().put("checked_copy", "http://" + host + S3Routes.PATH + result.getString("checked_copy")))
                .put("test_details", new JSONObject().put("solution_url", test.getJSONObject("solution_url"))));
    }
}
