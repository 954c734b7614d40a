package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, meta_distributer/*: on_request_meta_source tells where a seeded video ("videos"), a course
 * lesson ("course_content") or a live class ("live_classes") is played or read from. For a video:
 * link (its YouTube id for a YouTube video, else its media file) and download_urls, the media files
 * (GET /media/<id>.mp4 on this server) with quality, size and token (a lesson's video also with its
 * download_meta). For a lesson: a PDF (with its download_meta: subject and topic, ids and names) or
 * a concept page from this server's /files/, another lesson by its YouTube id or from /media/.
 * For a live class: link, its YouTube id for a YouTube class
 * (video types "1", "4"), else its stream on this server (/media/<id>.mp4).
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
        // name is "<video id>_<...>_<...>"
        String id = body.optString("name").split("_")[0];
        JSONObject video = store.find("videos", "id", id);
        JSONObject lesson = store.find("course_content", "id", id);
        if (video == null) {
            return lesson != null ? lesson(id, lesson, headers) : liveClass(id, headers);
        }
        String file = "http://" + headers.getFirst("Host") + "/media/" + video.getString("id") + ".mp4";
        JSONArray downloads = new JSONArray().put(new JSONObject()
                .put("title", "360p")
                .put("url", file)
                .put("size", MediaFiles.bytes(video).length / 1024 + " KB")
                .put("token", ""));
        String youtubeId = video.optString("youtube_id");
        return Routes.ok("Meta source", new JSONObject()
                .put("link", youtubeId.isEmpty() ? file : youtubeId)
                .put("download_urls", downloads)
                .putOpt("download_meta", lesson == null ? null : downloadMeta(lesson)));
    }

    private JSONObject lesson(String id, JSONObject item, Headers headers) throws JSONException {
        String host = "http://" + headers.getFirst("Host");
        JSONObject data = new JSONObject();
        switch (item.optString("file_type")) {
            case "1":
                data.put("link", host + "/files/" + id + ".pdf").put("download_meta", downloadMeta(item));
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

    /** The lesson's subject and topic, with their names. */
    private static JSONObject downloadMeta(JSONObject item) throws JSONException {
        return new JSONObject()
                .put("subject_id", item.optString("subject_id")).put("subject_name", item.optString("subject_name"))
                .put("topic_id", item.optString("topic_id")).put("topic_name", item.optString("topic_name"));
    }

    private JSONObject liveClass(String id, Headers headers) throws JSONException {
        JSONObject item = store.find("live_classes", "id", id);
        if (item == null) {
            return Routes.fail("No video found");
        }
        String type = item.optString("video_type");
        String link = "1".equals(type) || "4".equals(type) ? item.optString("file_url")
                : "http://" + headers.getFirst("Host") + "/media/" + item.getString("id") + ".mp4";
        return Routes.ok("Meta source", new JSONObject().put("link", link));
    }
}
