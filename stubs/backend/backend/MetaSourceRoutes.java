package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, meta_distributer/on_request_meta_source: where a lesson of "course_content"
 * is played or read from (link): a PDF (with its download_meta: subject and topic) or a concept
 * page from this server's /files/, a YouTube lesson by its YouTube id, another video from /media/.
 */
final class MetaSourceRoutes implements Routes {

    private final Store store;

    MetaSourceRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        if (!"on_request_meta_source".equals(name)) {
            return null;
        }
        // name is "<lesson id>_<...>_<...>"
        String id = body.optString("name").split("_")[0];
        JSONObject item = store.find("course_content", "id", id);
        if (item == null) {
            return Routes.fail("No content found");
        }
        String host = "http://" + headers.getFirst("Host");
        JSONObject data = new JSONObject();
        switch (item.optString("file_type")) {
            case "1":
                data.put("link", host + "/files/" + id + ".pdf").put("download_meta", new JSONObject()
                        .put("subject_id", item.optString("subject_id")).put("subject_name", item.optString("subject_name"))
                        .put("topic_id", item.optString("topic_id")).put("topic_name", item.optString("topic_name")));
                break;
            case "7":
                data.put("link", host + "/files/" + id + ".html");
                break;
            default:
                String youtubeId = item.optString("youtube_id");
                data.put("link", youtubeId.isEmpty() ? host + "/media/" + id + ".mp4" : youtubeId);
        }
        return Routes.ok("Meta source", data);
    }
}
