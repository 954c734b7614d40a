package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in, test/gen_*: tests generated from the chapters of "question_bank" (each
 * question has a subject_id, a level easy/medium/hard and a lang, "1" English or "2" Hindi; a
 * Hindi question shares its English one's configId). save_report_test_generator keeps a
 * generated test among "test_series" tests with the attempt, so test/get_test_result reports it.
 */
final class CreateTestRoutes implements Routes {

    private static final String[] LEVELS = {"easy", "medium", "hard"};
    /** The bank's own fields, which a generated question does not carry. */
    private static final List<String> BANK_ONLY = Arrays.asList("subject_id", "level", "lang");

    private final Store store;
    private final TestRoutes tests;

    CreateTestRoutes(Store store) {
        this.store = store;
        this.tests = new TestRoutes(store);
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        switch (name) {
            case "gen_get_course_subjects":
                JSONArray subjects = new JSONArray();
                List<String> courses = Arrays.asList(body.optString("course_ids").split(","));
                JSONArray all = store.object("question_bank").getJSONArray("subjects");
                for (int i = 0; i < all.length(); i++) {
                    if (courses.contains(all.getJSONObject(i).getString("courseId"))) {
                        subjects.put(all.getJSONObject(i));
                    }
                }
                return Routes.ok("Subjects", subjects);
            case "gen_get_que_count":
                JSONObject counts = new JSONObject();
                for (String level : LEVELS) {
                    counts.put(level, String.valueOf(bank(body, level, Integer.MAX_VALUE).length()));
                }
                return Routes.ok("Question count", counts);
            case "gen_get_questions":
                return questions(body);
            case "save_report_test_generator":
                return save(body);
            default:
                return null;
        }
    }

    /** The first questions (up to max) of the level in the chosen chapters, in the test's first language. */
    private JSONArray bank(JSONObject body, String level, int max) throws JSONException {
        List<String> chapters = Arrays.asList(body.optString("subject_ids").split(","));
        String lang = "2".equals(body.optString("lang")) ? "2" : "1";
        JSONArray picked = new JSONArray();
        JSONArray all = store.object("question_bank").getJSONArray("questions");
        for (int i = 0; i < all.length() && picked.length() < max; i++) {
            JSONObject q = all.getJSONObject(i);
            if (chapters.contains(q.getString("subject_id")) && q.getString("level").equals(level)
                    && q.getString("lang").equals(lang)) {
                picked.put(q);
            }
        }
        return picked;
    }

    private static JSONObject asked(JSONObject q) throws JSONException {
        JSONObject question = new JSONObject(q.toString());
        for (String field : BANK_ONLY) {
            question.remove(field);
        }
        return question.put("sectionId", "10");
    }

    /** English questions in data, Hindi ones in questions_hindi (for "3" the Hindi of the English picked). */
    private JSONObject questions(JSONObject body) throws JSONException {
        String lang = body.optString("lang");
        JSONArray first = new JSONArray();
        JSONArray hindi = new JSONArray();
        for (String level : LEVELS) {
            JSONArray picked = bank(body, level, body.optInt(level));
            for (int i = 0; i < picked.length(); i++) {
                first.put(asked(picked.getJSONObject(i)));
                JSONObject translation = "3".equals(lang) ? hindiOf(picked.getJSONObject(i).getString("configId")) : null;
                if (translation != null) {
                    hindi.put(asked(translation));
                }
            }
        }
        JSONObject data = "2".equals(lang) ? new JSONObject().put("questions_hindi", first)
                : new JSONObject().put("data", first).put("questions_hindi", hindi);
        return Routes.ok("Questions", data);
    }

    private JSONObject hindiOf(String configId) throws JSONException {
        JSONArray all = store.object("question_bank").getJSONArray("questions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (q.getString("configId").equals(configId) && q.getString("lang").equals("2")) {
                return q;
            }
        }
        return null;
    }

    /** The generated test, made of the bank questions answered, becomes a test; its attempt is saved. */
    private JSONObject save(JSONObject body) throws JSONException {
        JSONArray dump = new JSONArray(body.optString("question_dump", "[]"));
        JSONArray questions = new JSONArray();
        JSONArray all = store.object("question_bank").getJSONArray("questions");
        for (int d = 0; d < dump.length(); d++) {
            String configId = dump.getJSONObject(d).optString("config_id");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("configId").equals(configId)) {
                    questions.put(asked(all.getJSONObject(i)));
                    break;
                }
            }
        }
        JSONObject series = store.object("test_series");
        JSONArray list = series.getJSONArray("tests");
        String id = "G" + (list.length() + 1);
        list.put(new JSONObject().put("id", id).put("course_id", body.optString("course_id"))
                .put("testSeriesName", body.optString("title")).put("timeInMins", body.optString("time_in_mins"))
                .put("lang_id", "1").put("result_page", "1")
                .put("font_setting", new JSONObject().put("font_size", "16").put("font_family", "sans-serif"))
                .put("sections", new JSONArray().put(new JSONObject().put("id", "10")
                        .put("name", body.optString("title")).put("marksPerQuestion", "1")))
                .put("questions", questions));
        return tests.reply("save_test", new JSONObject(body.toString()).put("test_id", id), null);
    }
}
