package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend stand-in, payment/*: a subscription course's plans, adding a free course to the
 * signed-in user's library and taking a course out of it, on the "purchases" list.
 */
final class PaymentRoutes implements Routes {

    private final Store store;
    private final CourseRoutes courses;

    PaymentRoutes(Store store, CourseRoutes courses) {
        this.store = store;
        this.courses = courses;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        String courseId = body.optString("course_id");
        switch (name) {
            case "get_subscription_charges":
                JSONArray all = store.list("subscription_charges");
                JSONArray plans = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (courseId.equals(all.getJSONObject(i).optString("course_id"))) {
                        plans.put(all.getJSONObject(i));
                    }
                }
                return plans.length() == 0 ? Routes.fail("No plan for this course") : Routes.ok("Plans", plans);
            case "free_transaction":
                JSONObject user = store.sessionUser(headers);
                JSONObject course = store.find("courses", "course_id", courseId);
                if (user == null) {
                    return Routes.signInAgain();
                }
                if (course == null || course.optDouble("mrp", 0) > 0) {
                    return Routes.fail("This course is not free");
                }
                if (courses.purchase(user, courseId) == null) {
                    store.add("purchases", new JSONObject().put("user_id", user.getString("id")).put("course_id", courseId)
                            .put("txn_id", "FREE" + courseId).put("batch_id", "0").put("prices", new JSONArray()));
                }
                return Routes.ok("Course added to your library", null);
            case "remove_course":
                JSONObject owner = store.sessionUser(headers);
                JSONObject purchase = courses.purchase(owner, courseId);
                if (purchase == null) {
                    return Routes.fail("This course is not in your library");
                }
                JSONArray purchases = store.list("purchases");
                for (int i = 0; i < purchases.length(); i++) {
                    if (purchases.get(i) == purchase) {
                        purchases.remove(i);
                        break;
                    }
                }
                return Routes.ok("Course removed", null);
            default:
                return null;
        }
    }
}
