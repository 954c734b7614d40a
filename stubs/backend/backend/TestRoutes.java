package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Backend stand-in, test/*: a test's instructions and questions, the saving of an attempt and its
 * report (score, sections, rank, leaderboard, solved questions), scored from the seeded questions
 * of "test_series" and the answers saved in its "attempts".
 */
final class TestRoutes implements Routes {

    /** The question fields the test screen gets; answer and description come only with a report. */
    private static final String[] ASKED = {"id", "configId", "sectionId", "questionType", "question",
            "option1", "option2", "option3", "option4", "option5", "option6", "option7", "option8"};

    private final Store store;

    TestRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!name.matches("get_instructions|get_test_data|save_test|get_test_result|get_test_learn")) {
            return null;
        }
        JSONObject test = test(body.optString("test_id"));
        if (test == null) {
            return Routes.fail("No such test");
        }
        switch (name) {
            case "get_instructions":
                return Routes.ok("Instructions", instructions(test));
            case "get_test_data":
                return Routes.ok("Test", testData(test));
            case "save_test":
                return saveTest(test, body);
            case "get_test_result":
            case "get_test_learn":
                // the live tests' learn request names the user only in the app's Userid header
                JSONObject attempt = attempt(test.getString("id"), body.optString("user_id", headers.getFirst("Userid")));
                return attempt == null ? Routes.fail("You have not attempted this test") : Routes.ok("Report", report(test, attempt));
            default:
                return null;
        }
    }

    private JSONObject test(String id) {
        JSONArray tests = store.object("test_series").optJSONArray("tests");
        for (int i = 0; tests != null && i < tests.length(); i++) {
            if (tests.optJSONObject(i).optString("id").equals(id)) {
                return tests.optJSONObject(i);
            }
        }
        return null;
    }

    private JSONArray attempts() throws JSONException {
        JSONObject series = store.object("test_series");
        if (!series.has("attempts")) {
            series.put("attempts", new JSONArray());
        }
        return series.getJSONArray("attempts");
    }

    private JSONObject attempt(String testId, String userId) throws JSONException {
        JSONArray attempts = attempts();
        for (int i = 0; i < attempts.length(); i++) {
            JSONObject a = attempts.getJSONObject(i);
            if (a.getString("test_id").equals(testId) && a.getString("user_id").equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private static List<JSONObject> questions(JSONObject test, String sectionId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = test.getJSONArray("questions");
        for (int i = 0; i < all.length(); i++) {
            if (sectionId == null || all.getJSONObject(i).getString("sectionId").equals(sectionId)) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    private static JSONObject instructions(JSONObject test) throws JSONException {
        JSONArray sections = new JSONArray();
        JSONArray seeded = test.getJSONArray("sections");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            sections.put(new JSONObject().put("name", s.getString("name"))
                    .put("totalQuestions", String.valueOf(questions(test, s.getString("id")).size()))
                    .put("optional_que", "0").put("marksPerQuestion", s.getString("marksPerQuestion")));
        }
        JSONObject basic = new JSONObject().put("id", test.getString("id"))
                .put("testSeriesName", test.getString("testSeriesName")).put("timeInMins", test.getString("timeInMins"))
                .put("totalQuestions", String.valueOf(questions(test, null).size())).put("lang_id", test.getString("lang_id"));
        return new JSONObject().put("testBasic", basic).put("testSections", sections);
    }

    private static JSONObject testData(JSONObject test) throws JSONException {
        JSONArray sections = new JSONArray();
        JSONArray seeded = test.getJSONArray("sections");
        for (int i = 0; i < seeded.length(); i++) {
            sections.put(new JSONObject().put("id", seeded.getJSONObject(i).getString("id"))
                    .put("name", seeded.getJSONObject(i).getString("name")));
        }
        JSONArray asked = new JSONArray();
        for (JSONObject q : questions(test, null)) {
            asked.put(new JSONObject(q, ASKED));
        }
        JSONObject basic = new JSONObject().put("id", test.getString("id"))
                .put("testSeriesName", test.getString("testSeriesName")).put("timeInMins", test.getString("timeInMins"))
                .put("langId", new JSONArray(test.getString("lang_id").split(",")))
                .put("font_setting", test.getJSONObject("font_setting"));
        return new JSONObject().put("testBasic", basic).put("testSections", sections).put("questions", asked);
    }

    /** Keeps the user's answers (one attempt a user and test: a new save replaces the old one). */
    private JSONObject saveTest(JSONObject test, JSONObject body) throws JSONException {
        String userId = body.optString("user_id");
        JSONArray answers = new JSONArray(body.optString("question_dump", "[]"));
        JSONArray attempts = attempts();
        JSONObject old = attempt(test.getString("id"), userId);
        for (int i = 0; old != null && i < attempts.length(); i++) {
            if (attempts.get(i) == old) {
                attempts.remove(i);
            }
        }
        JSONObject attempt = new JSONObject().put("test_id", test.getString("id")).put("user_id", userId)
                .put("answers", answers).put("report", new JSONArray(body.optString("report", "[]")))
                .put("time_remain", body.optString("time_remain"));
        attempt.put("marks", report(test, attempt).getDouble("marks"));
        attempts.put(attempt);
        return Routes.ok("Test submitted", new JSONObject().put("test_id", test.getString("id"))
                .put("result_page", test.optString("result_page", "1")));
    }

    private static JSONObject answerOf(JSONObject attempt, String configId) throws JSONException {
        JSONArray answers = attempt.getJSONArray("answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.getJSONObject(i).optString("config_id").equals(configId)) {
                return answers.getJSONObject(i);
            }
        }
        return null;
    }

    /** Right when the options chosen are exactly the question's answer ("2" or "1,3", from 1). */
    private static boolean right(JSONObject question, JSONArray chosen) {
        Set<String> picked = new HashSet<>();
        for (int i = 0; i < chosen.length(); i++) {
            if ("1".equals(chosen.optString(i))) {
                picked.add(String.valueOf(i + 1));
            }
        }
        Set<String> answer = new HashSet<>();
        for (String option : question.optString("answer").split(",")) {
            answer.add(option.trim());
        }
        return picked.equals(answer);
    }

    private JSONObject report(JSONObject test, JSONObject attempt) throws JSONException {
        JSONArray sectionLines = new JSONArray();
        JSONArray solved = new JSONArray();
        int total = 0;
        int answeredAll = 0;
        int rightAll = 0;
        double marks = 0;
        double totalMarks = 0;
        JSONArray sections = test.getJSONArray("sections");
        for (int s = 0; s < sections.length(); s++) {
            JSONObject section = sections.getJSONObject(s);
            double perQuestion = Double.parseDouble(section.getString("marksPerQuestion"));
            int answered = 0;
            int right = 0;
            int seconds = 0;
            List<JSONObject> questions = questions(test, section.getString("id"));
            for (JSONObject q : questions) {
                JSONObject a = answerOf(attempt, q.getString("configId"));
                JSONArray chosen = a == null ? new JSONArray() : a.getJSONArray("answers");
                String state = a == null ? "not_visited" : a.getString("state");
                boolean isAnswered = state.equals("answered");
                boolean isRight = isAnswered && right(q, chosen);
                answered += isAnswered ? 1 : 0;
                right += isRight ? 1 : 0;
                seconds += a == null ? 0 : a.optInt("on_screen");
                JSONObject solvedQuestion = new JSONObject(q.toString());
                solved.put(solvedQuestion.put("answers", chosen).put("state", state).put("isCorrect", isRight ? 1 : 0));
            }
            total += questions.size();
            answeredAll += answered;
            rightAll += right;
            marks += right * perQuestion;
            totalMarks += questions.size() * perQuestion;
            sectionLines.put(new JSONObject().put("name", section.getString("name"))
                    .put("noOfQuestions", String.valueOf(questions.size()))
                    .put("marksPerQuestion", section.getString("marksPerQuestion"))
                    .put("userMarks", String.valueOf(right * perQuestion))
                    .put("accuracy", answered == 0 ? "0" : format(100.0 * right / answered))
                    .put("totalAttempt", answered).put("rightAnswered", right).put("timeSpent", seconds));
        }
        List<JSONObject> ranked = new ArrayList<>();
        JSONArray attempts = attempts();
        for (int i = 0; i < attempts.length(); i++) {
            if (attempts.getJSONObject(i).getString("test_id").equals(test.getString("id"))) {
                ranked.add(attempts.getJSONObject(i));
            }
        }
        ranked.sort((a, b) -> Double.compare(b.optDouble("marks"), a.optDouble("marks")));
        int rank = 1;
        JSONArray topTen = new JSONArray();
        for (JSONObject other : ranked) {
            rank += other != attempt && other.optDouble("marks") > marks ? 1 : 0;
            if (topTen.length() < 10) {
                JSONObject user = store.find("users", "id", other.getString("user_id"));
                topTen.put(new JSONObject().put("user_id", other.getString("user_id"))
                        .put("name", user == null ? "" : user.optString("name"))
                        .put("profile_picture", user == null ? "" : user.optString("profile_picture"))
                        .put("marks", format(other.optDouble("marks"))).put("rank", String.valueOf(topTen.length() + 1)));
            }
        }
        return new JSONObject().put("test_id", test.getString("id")).put("lang_id", test.getString("lang_id"))
                .put("font_setting", test.getJSONObject("font_setting"))
                .put("marks", format(marks)).put("total_marks", format(totalMarks))
                .put("percentage", format(totalMarks == 0 ? 0 : 100.0 * marks / totalMarks))
                .put("correct_count", String.valueOf(rightAll))
                .put("incorrect_count", String.valueOf(answeredAll - rightAll))
                .put("non_attempt", String.valueOf(total - answeredAll)).put("total_questions", String.valueOf(total))
                .put("time_in_mins", test.getString("timeInMins")).put("user_rank", String.valueOf(rank))
                .put("total_user_attempt", String.valueOf(ranked.size())).put("test_sections", sectionLines)
                .put("top_ten_list", topTen).put("question_response", solved);
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
