package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, a course's own data: course_deprecated/get_course_detail (a course of
 * "course_details": its detail and tiles, is_purchased for the signed-in user from "purchases")
 * and course/get_master_data (the lessons of "course_content" in a tile, a subject or topic of it,
 * or a folder, PAGE of them a page; with a file_id, only the lesson of that id).
 */
final class CourseContentRoutes implements Routes {

    static final int PAGE = 10;

    private final Store store;

    CourseContentRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        switch (name) {
            case "get_course_detail":
                return courseDetail(body.optString("course_id"), store.sessionUser(headers));
            case "get_master_data":
                return masterData(body);
            default:
                return null;
        }
    }

    private JSONObject courseDetail(String courseId, JSONObject user) throws JSONException {
        JSONObject course = store.find("course_details", "id", courseId);
        if (course == null) {
            return Routes.fail("No course found");
        }
        JSONObject detail = new JSONObject(course.toString());
        detail.remove("tiles");
        detail.put("is_purchased", purchased(user, courseId) ? "1" : "0");
        return Routes.ok("Course detail", new JSONObject().put("course_detail", detail)
                .put("tiles", course.optJSONArray("tiles") != null ? course.getJSONArray("tiles") : new JSONArray()));
    }

    private boolean purchased(JSONObject user, String courseId) {
        JSONArray purchases = store.list("purchases");
        for (int i = 0; user != null && i < purchases.length(); i++) {
            JSONObject purchase = purchases.optJSONObject(i);
            if (user.optString("id").equals(purchase.optString("user_id"))
                    && courseId.equals(purchase.optString("course_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The lessons asked for, with where each sits (payloadData) as the request gives it. */
    private JSONObject masterData(JSONObject body) throws JSONException {
        boolean folder = "folder".equals(body.optString("type"));
        String subjectId = body.optString("subject_id", "0");
        String topicId = body.optString("topic_id", "0");
        JSONArray all = store.list("course_content");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (!item.optString("tile_id").equals(body.optString("tile_id"))) {
                continue;
            }
            boolean in = folder ? item.optString("folder_id").equals(body.optString("folder_id"))
                    : within(subjectId, item.optString("subject_id")) && within(topicId, item.optString("topic_id"));
            if (in && within(body.optString("file_id"), item.optString("id"))) {
                matching.put(item);
            }
        }
        JSONArray list = Routes.page(matching, body, PAGE);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = new JSONObject(list.getJSONObject(i).toString());
            item.put("payloadData", new JSONObject()
                    .put("course_id", body.optString("course_id"))
                    .put("parent_id", body.optString("parent_id"))
                    .put("tile_id", body.optString("tile_id"))
                    .put("tile_type", body.optString("type"))
                    .put("revert_api", body.optString("revert_api"))
                    .put("subject_id", item.optString("subject_id"))
                    .put("topic_id", item.optString("topic_id")));
            list.put(i, item);
        }
        return Routes.ok("Master data", new JSONObject().put("list", list));
    }

    /** "0" or "" asks for all; else the item's id must match. */
    private static boolean within(String wanted, String actual) {
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(actual);
    }
}
