package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Backend stand-in, course/* and course_deprecated/*: the course catalogue (paged, by category,
 * course type or a part of the title), the signed-in user's purchased courses and a wild course's
 * tiles, from the "courses", "purchases" and "wild_courses" lists; get_master_data layer 3, a
 * tile's content items ("master_data", each with its place in payloadData) narrowed by the tile,
 * subject, topic or item asked for, a page at a time (none found: left to the chained groups).
 */
final class CourseRoutes implements Routes {

    /** Courses a get_courses page holds. */
    static final int PAGE_SIZE = 10;
    /** Content items a get_master_data page holds, and the places a request may narrow them to. */
    static final int CONTENT_PAGE_SIZE = 5;
    private static final String[] CONTENT_FILTERS = {"tile_id", "subject_id", "topic_id"};

    private final Store store;

    CourseRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        switch (name) {
            case "get_courses":
                return courses(body, store.sessionUser(headers));
            case "get_master_data":
                return masterData(body);
            case "get_my_courses":
                return myCourses(store.sessionUser(headers));
            case "get_wildcard_course":
                JSONObject wild = store.find("wild_courses", "tab_id", body.optString("id"));
                return wild == null ? Routes.fail("No course found")
                        : Routes.ok("Course", new JSONObject().put("course_id", wild.getString("course_id"))
                                .put("tiles", wild.getJSONArray("tiles")));
            default:
                return null;
        }
    }

    private JSONObject courses(JSONObject body, JSONObject user) throws JSONException {
        String subCat = body.optString("sub_cat");
        String type = body.optString("course_type");
        String search = body.optString("search").toLowerCase(Locale.ROOT);
        JSONArray all = store.list("courses");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject course = all.getJSONObject(i);
            if (!subCat.isEmpty() && !"0".equals(subCat) && !subCat.equals(course.optString("sub_cat"))) {
                continue;
            }
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(course.optString("course_type"))) {
                continue;
            }
            if (!search.isEmpty() && !course.optString("title").toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            found.put(new JSONObject(course.toString())
                    .put("is_purchased", purchase(user, course.getString("course_id")) != null ? "1" : "0"));
        }
        JSONArray pageItems = Routes.page(found, body, PAGE_SIZE);
        return pageItems.length() == 0 ? Routes.fail("No course found") : Routes.ok("Courses", pageItems);
    }

    private JSONObject myCourses(JSONObject user) throws JSONException {
        if (user == null) {
            return Routes.signInAgain();
        }
        JSONArray purchases = store.list("purchases");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < purchases.length(); i++) {
            JSONObject purchase = purchases.getJSONObject(i);
            JSONObject course = store.find("courses", "course_id", purchase.optString("course_id"));
            if (!user.getString("id").equals(purchase.optString("user_id")) || course == null) {
                continue;
            }
            mine.put(new JSONObject().put("id", course.getString("course_id")).put("title", course.optString("title"))
                    .put("cover_image", course.optString("cover_image")).put("mrp", course.optInt("mrp"))
                    .put("txn_id", purchase.optString("txn_id")).put("batch_id", purchase.optString("batch_id"))
                    .put("purchase_date", purchase.optString("purchase_date"))
                    .put("expiry_date", purchase.optString("expiry_date"))
                    .put("prices", purchase.optJSONArray("prices") != null ? purchase.getJSONArray("prices") : new JSONArray()));
        }
        return mine.length() == 0 ? Routes.fail("No course purchased yet") : Routes.ok("My courses", mine);
    }

    /** The user's purchase of the course, or null. */
    JSONObject purchase(JSONObject user, String courseId) throws JSONException {
        if (user == null) {
            return null;
        }
        JSONArray purchases = store.list("purchases");
        for (int i = 0; i < purchases.length(); i++) {
            JSONObject purchase = purchases.getJSONObject(i);
            if (user.getString("id").equals(purchase.optString("user_id")) && courseId.equals(purchase.optString("course_id"))) {
                return purchase;
            }
        }
        return null;
    }

    private JSONObject masterData(JSONObject body) throws JSONException {
        if (!"3".equals(body.optString("layer"))) {
            return null; // other layers are another group's
        }
        JSONArray found = new JSONArray();
        JSONArray all = store.list("master_data");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            JSONObject place = item.getJSONObject("payloadData");
            boolean match = body.optString("file_id").isEmpty() || body.optString("file_id").equals(item.getString("id"));
            for (String key : CONTENT_FILTERS) {
                match &= body.optString(key).isEmpty() || body.optString(key).equals(place.optString(key));
            }
            if (match) {
                found.put(item);
            }
        }
        if (found.length() == 0) {
            return null; // not a tile of master_data: a course's lessons, CourseContentRoutes answers
        }
        return Routes.ok("Content", new JSONObject().put("list", Routes.page(found, body, CONTENT_PAGE_SIZE)));
    }
}
