package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Backend stand-in, the purchase paths: the signed-in user's delivery addresses (users/*), cart,
 * coupons, payments (payment/*, coupon/*) and orders (course/get_my_orders), on the "addresses",
 * "cart", "coupons", "payment_orders" and "orders" lists. A payment is taken only when the
 * gateway confirmed it: f_payment's report of a payment id is checked against "gateway_payments",
 * which nothing here fills (the billing gateway is not rebuilt; only a test may add to it).
 */
final class PurchaseRoutes implements Routes {

    private static final long DAY = 24 * 60 * 60;

    private final Store store;
    private final CourseRoutes courses;

    PurchaseRoutes(Store store, CourseRoutes courses) {
        this.store = store;
        this.courses = courses;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        JSONObject user = store.sessionUser(headers);
        switch (name) {
            case "get_my_addresses":
            case "add_update_address":
            case "delete_my_address":
                return user == null ? Routes.signInAgain() : addresses(name, body, user.getString("id"));
            case "add_to_cart":
            case "get_my_cart":
            case "remove_from_cart":
                return user == null ? Routes.signInAgain() : cart(name, body, user);
            case "apply_coupon":
                JSONObject coupon = store.find("coupons", "coupon_title", body.optString("coupon_code").toUpperCase(Locale.ROOT));
                JSONObject priced = coupon == null ? null : priced(coupon, body.optString("course_id"));
                return priced == null ? Routes.fail("Invalid coupon code") : Routes.ok("Coupon applied", priced);
            case "get_coupon_over_course":
                JSONArray all = store.list("coupons");
                JSONArray offers = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject offer = priced(all.getJSONObject(i), body.optString("course_id"));
                    if (offer != null) {
                        offers.put(offer);
                    }
                }
                return offers.length() == 0 ? Routes.fail("No coupon for this course") : Routes.ok("Coupons", offers);
            case "f_payment":
                return user == null ? Routes.signInAgain() : payment(body, user);
            case "get_my_orders":
                return user == null ? Routes.signInAgain() : orders(user.getString("id"));
            default:
                return null;
        }
    }

    private JSONObject addresses(String name, JSONObject body, String userId) throws JSONException {
        JSONArray all = store.list("addresses");
        if ("add_update_address".equals(name)) {
            JSONObject address = new JSONObject(body.toString()).put("user_id", userId)
                    .put("delivery_price", store.object("delivery").optString("price", "0"));
            int at = indexOf(all, "id", body.optString("id"), userId);
            if (at < 0) {
                store.add("addresses", address);
            } else {
                all.put(at, address);
            }
        } else if ("delete_my_address".equals(name)) {
            int at = indexOf(all, "id", body.optString("address_id"), userId);
            if (at < 0) {
                return Routes.fail("No such address");
            }
            all.remove(at);
        }
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject address = all.getJSONObject(i);
            if (userId.equals(address.optString("user_id"))) {
                mine.put(new JSONObject().put("id", address.getString("id")).put("address", address).put("selected", false));
            }
        }
        return Routes.ok("Addresses", mine);
    }

    private JSONObject cart(String name, JSONObject body, JSONObject user) throws JSONException {
        String userId = user.getString("id");
        JSONArray all = store.list("cart");
        if ("add_to_cart".equals(name)) {
            String courseId = body.optString("course_id");
            if (store.find("courses", "course_id", courseId) == null || courses.purchase(user, courseId) != null) {
                return Routes.fail("This course can't be added to the cart");
            }
            int at = indexOf(all, "course_id", courseId, userId);
            String cartId = at >= 0 ? all.getJSONObject(at).getString("id")
                    : store.add("cart", new JSONObject().put("user_id", userId).put("course_id", courseId));
            return Routes.ok("Added to cart", new JSONObject().put("cart_id", cartId));
        }
        if ("remove_from_cart".equals(name)) {
            int at = indexOf(all, "id", body.optString("cart_id"), userId);
            if (at < 0) {
                return Routes.fail("This course is not in your cart");
            }
            all.remove(at);
            return Routes.ok("Removed from cart", null);
        }
        JSONArray items = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            JSONObject course = store.find("courses", "course_id", item.optString("course_id"));
            if (userId.equals(item.optString("user_id")) && course != null) {
                items.put(new JSONObject(course.toString()).put("cart_id", item.getString("id")).put("is_purchased", "0"));
            }
        }
        return Routes.ok("Cart", items);
    }

    /**
     * The coupon priced for the courses (a cart joins their ids with ","), or null when it is not
     * valid for all of them: type "1" takes its value in rupees off the mrp, any other type its
     * value in percent.
     */
    private JSONObject priced(JSONObject coupon, String courseIds) throws JSONException {
        String valid = coupon.optString("course_ids");
        double mrp = 0;
        double tax = 0;
        for (String id : courseIds.split(",")) {
            JSONObject course = store.find("courses", "course_id", id.trim());
            if (course == null || !valid.isEmpty() && !("," + valid + ",").contains("," + id.trim() + ",")) {
                return null;
            }
            mrp += course.optDouble("mrp", 0);
            tax += course.optDouble("tax", 0);
        }
        double value = coupon.optDouble("coupon_value", 0);
        double discount = Math.min(mrp, "1".equals(coupon.optString("coupon_type")) ? value : mrp * value / 100);
        return new JSONObject().put("id", coupon.getString("id")).put("title", coupon.getString("coupon_title"))
                .put("coupon", coupon).put("mrp", money(mrp - discount)).put("tax", money(tax))
                .put("discount", money(discount)).put("final_mrp", money(mrp - discount + tax));
    }

    /**
     * Type "3" opens an order (a course, a cart's courses or a validity extension); type "4"
     * closes it with the gateway's outcome: status "2" failed, status "1" paid with the payment id,
     * which is taken only if the gateway confirmed it for this order.
     */
    private JSONObject payment(JSONObject body, JSONObject user) throws JSONException {
        String userId = user.getString("id");
        if ("3".equals(body.optString("type"))) {
            String extender = body.optString("extender_id");
            JSONObject order = new JSONObject().put("user_id", userId).put("course_id", body.optString("course_id"))
                    .put("extender_id", extender).put("address_id", body.optString("address_id")).put("status", "created");
            if (extender.isEmpty() || "0".equals(extender)) {
                for (String id : body.optString("course_id").split(",")) {
                    if (store.find("courses", "course_id", id.trim()) == null || courses.purchase(user, id.trim()) != null) {
                        return Routes.fail("This course can't be bought");
                    }
                }
                order.put("amount", body.optString("price"));
            } else {
                JSONObject price = extension(userOrder(userId, body.optString("course_id")), extender);
                if (price == null) {
                    return Routes.fail("This validity can't be bought");
                }
                order.put("amount", price.optString("price"));
            }
            String orderId = "order_" + store.add("payment_orders", order);
            order.put("pre_transaction_id", orderId);
            return Routes.ok("Order created", new JSONObject().put("pre_transaction_id", orderId)
                    .put("rzp", new JSONObject().put("key", store.object("gateway").optString("key"))));
        }
        JSONObject order = store.find("payment_orders", "pre_transaction_id", body.optString("pre_transaction_id"));
        if (order == null || !userId.equals(order.optString("user_id")) || !"created".equals(order.optString("status"))) {
            return Routes.fail("No such payment");
        }
        if (!"1".equals(body.optString("transaction_status"))) {
            order.put("status", "failed");
            return Routes.ok("Payment failed", null);
        }
        String paymentId = body.optString("post_transaction_id");
        JSONArray confirmed = store.list("gateway_payments");
        boolean paid = false;
        for (int i = 0; i < confirmed.length(); i++) {
            JSONObject payment = confirmed.getJSONObject(i);
            paid |= order.getString("pre_transaction_id").equals(payment.optString("order_id"))
                    && paymentId.equals(payment.optString("payment_id"));
        }
        if (!paid) {
            return Routes.fail("The payment was not confirmed by the gateway");
        }
        order.put("status", "paid").put("txn_id", paymentId);
        long now = System.currentTimeMillis() / 1000;
        String extender = order.optString("extender_id");
        if (!extender.isEmpty() && !"0".equals(extender)) {
            JSONObject extended = userOrder(userId, order.getString("course_id"));
            JSONObject price = extension(extended, extender);
            long expiry = Math.max(now, extended.optLong("expiry_date"));
            extended.put("expiry_date", String.valueOf(expiry + price.optLong("validity") * DAY));
            return Routes.ok("Validity extended", null);
        }
        for (String id : order.getString("course_id").split(",")) {
            JSONObject course = store.find("courses", "course_id", id.trim());
            store.add("purchases", new JSONObject().put("user_id", userId).put("course_id", id.trim())
                    .put("txn_id", paymentId).put("batch_id", "0").put("prices", new JSONArray()));
            store.add("orders", new JSONObject().put("user_id", userId).put("course_id", id.trim())
                    .put("txn_id", paymentId).put("mrp", money(course.optDouble("mrp", 0) + course.optDouble("tax", 0)))
                    .put("purchase_date", String.valueOf(now))
                    .put("expiry_date", String.valueOf(now + course.optLong("validity") * DAY))
                    .put("transaction_status", "1").put("prices", new JSONArray()));
            int inCart = indexOf(store.list("cart"), "course_id", id.trim(), userId);
            if (inCart >= 0) {
                store.list("cart").remove(inCart);
            }
        }
        return Routes.ok("Payment successful", null);
    }

    /** The user's orders with their course's title, cover and type. */
    private JSONObject orders(String userId) throws JSONException {
        JSONArray all = store.list("orders");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            JSONObject course = store.find("courses", "course_id", order.optString("course_id"));
            if (userId.equals(order.optString("user_id")) && course != null) {
                mine.put(new JSONObject(order.toString()).put("id", order.getString("course_id"))
                        .put("title", course.optString("title")).put("cover_image", course.optString("cover_image"))
                        .put("course_type", course.optString("course_type")));
            }
        }
        return mine.length() == 0 ? Routes.fail("No purchase yet") : Routes.ok("Orders", mine);
    }

    /** The user's order of the course, or null. */
    private JSONObject userOrder(String userId, String courseId) throws JSONException {
        JSONArray all = store.list("orders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            if (userId.equals(order.optString("user_id")) && courseId.equals(order.optString("course_id"))) {
                return order;
            }
        }
        return null;
    }

    /** The validity extension the order offers under that id, or null. */
    private static JSONObject extension(JSONObject order, String extenderId) throws JSONException {
        JSONArray prices = order == null ? null : order.optJSONArray("prices");
        for (int i = 0; prices != null && i < prices.length(); i++) {
            if (extenderId.equals(prices.getJSONObject(i).optString("id"))) {
                return prices.getJSONObject(i);
            }
        }
        return null;
    }

    /** The index of the user's item whose field has the value, or -1. */
    private static int indexOf(JSONArray items, String field, String value, String userId) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.equals(item.optString(field)) && userId.equals(item.optString("user_id"))) {
                return i;
            }
        }
        return -1;
    }

    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }
}
