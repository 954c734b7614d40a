package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, poll/*: a viewer's answer to a class poll, once per poll ("poll_answers"),
 * and the bookmarks a viewer sets in a class video ("video_indexes"). The viewer is the app's
 * Userid header.
 */
final class PollRoutes implements Routes {

    private final Store store;

    PollRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        String userId = headers.getFirst("Userid");
        switch (name) {
            case "submit_poll":
                return submitPoll(body, userId);
            case "add_video_index":
                return addVideoIndex(body, userId);
            default:
                return null;
        }
    }

    private JSONObject submitPoll(JSONObject body, String userId) throws JSONException {
        String pollId = body.optString("id");
        String answer = body.optString("index");
        if (pollId.isEmpty() || !answer.matches("[1-4]")) {
            return Routes.fail("Please select an answer");
        }
        JSONArray answers = store.list("poll_answers");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject given = answers.getJSONObject(i);
            if (given.getString("poll_id").equals(pollId) && given.getString("user_id").equals(userId)) {
                return Routes.fail("You have already answered this poll");
            }
        }
        store.add("poll_answers", new JSONObject().put("poll_id", pollId).put("class_id", body.optString("file_id"))
                .put("user_id", userId).put("answer", answer));
        return Routes.ok("Your answer is submitted", null);
    }

    private JSONObject addVideoIndex(JSONObject body, String userId) throws JSONException {
        String videoId = body.optString("file_id");
        if (body.optString("title").trim().isEmpty() || !body.optString("index").matches("\\d+")) {
            return Routes.fail("A bookmark needs a title and a time");
        }
        store.add("video_indexes", new JSONObject().put("video_id", videoId).put("user_id", userId)
                .put("title", body.getString("title")).put("time", body.getString("index")));
        JSONArray indexes = store.list("video_indexes");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < indexes.length(); i++) {
            JSONObject index = indexes.getJSONObject(i);
            if (index.getString("video_id").equals(videoId) && index.getString("user_id").equals(userId)) {
                mine.put(index);
            }
        }
        return Routes.ok("Bookmark added", mine);
    }
}
