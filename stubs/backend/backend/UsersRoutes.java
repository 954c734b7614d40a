package backend;

import com.sun.net.httpserver.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Backend stand-in, users/*: one-time passwords, registration, sign-in (OTP or password), the
 * profile, passwords and sign-out, on the "users" list.
 */
final class UsersRoutes implements Routes {

    /** The user fields that a profile reply carries (model Userinfo.Data). */
    private static final String[] PROFILE = {"id", "name", "email", "mobile", "profile_picture", "chat_block",
            "state", "city", "vidhansabha", "villege", "notification"};
    private static final String[] EDITABLE = {"name", "email", "state", "city", "vidhansabha", "villege",
            "notification", "state_id", "city_id", "profile_picture"};

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UsersRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JSONObject reply(String name, JSONObject body, Headers headers) throws JSONException {
        String mobile = body.optString("mobile");
        JSONObject user = store.find("users", "mobile", mobile);
        switch (name) {
            case "send_verification_otp":
                // a password reset may name the account by its e-mail
                user = user != null ? user : store.find("users", "email", mobile);
                // is_registration "0": a password reset, which needs an account
                if (user == null && "0".equals(body.optString("is_registration"))) {
                    return Routes.fail("This mobile number is not registered");
                }
                sendOtp(mobile);
                return Routes.ok("OTP sent to " + mobile, null);
            case "login_with_otp":
                if (!body.optString("otp").isEmpty()) {
                    return verifyOtp(mobile, body.optString("otp"), user);
                }
                sendOtp(mobile);
                boolean hasPassword = user != null && !user.optString("password").isEmpty();
                return Routes.ok("OTP sent to " + mobile,
                        new JSONObject().put("have_password", hasPassword ? "1" : "0"));
            case "registration":
                if (mobile.isEmpty() || user != null) {
                    return Routes.fail(mobile.isEmpty() ? "Mobile number is required"
                            : "This mobile number is already registered");
                }
                if (!body.optString("otp").equals(store.otps.get(mobile))) {
                    return Routes.fail("Invalid OTP");
                }
                store.otps.remove(mobile);
                user = new JSONObject().put("mobile", mobile).put("password", body.optString("password"))
                        .put("profile_picture", "").put("chat_block", "0").put("notification", "1");
                for (String field : EDITABLE) {
                    if (body.has(field)) {
                        user.put(field, body.getString(field));
                    }
                }
                String id = store.add("users", user);
                String jwt = newSession(user);
                return Routes.ok("Registered", new JSONObject().put("id", id).put("jwt", jwt));
            case "get_my_profile":
                // by password, or by the session that an OTP sign-in opened
                if (user == null || !(user.optString("password").equals(body.optString("password"))
                        || user == store.sessionUser(headers))) {
                    return Routes.fail("Wrong mobile number or password");
                }
                return signedIn("Profile", user, false);
            case "login_auth":
                if (user == null || user.optString("password").isEmpty()
                        || !user.optString("password").equals(body.optString("password"))) {
                    return Routes.fail("Wrong mobile number or password");
                }
                return signedIn("Logged in", user, true);
            case "update_password":
                user = user != null ? user : store.find("users", "email", mobile);
                if (user == null || body.optString("otp").isEmpty()
                        || !body.optString("otp").equals(store.otps.get(mobile))) {
                    return Routes.fail("Invalid OTP");
                }
                store.otps.remove(mobile);
                user.put("password", body.optString("password"));
                return Routes.ok("Password updated, please log in", null);
            case "change_password":
                user = store.sessionUser(headers);
                if (user == null) {
                    return Routes.signInAgain();
                }
                if (!user.optString("password").equals(body.optString("old_password"))) {
                    return Routes.fail("The current password is wrong");
                }
                user.put("password", body.optString("password"));
                return Routes.ok("Password changed, please log in", null);
            case "update_profile":
                user = store.sessionUser(headers);
                if (user == null) {
                    return Routes.signInAgain();
                }
                for (String field : EDITABLE) {
                    if (body.has(field)) {
                        user.put(field, body.getString(field));
                    }
                }
                return Routes.ok("Profile updated", profile(user));
            case "logout":
                user = store.sessionUser(headers);
                if (user == null || !user.optString("id").equals(body.optString("user_id"))) {
                    return Routes.fail("Not signed in");
                }
                user.put("jwt", "");
                return Routes.ok("Signed out", null);
            default:
                return null;
        }
    }

    /**
     * An OTP sign-in: the OTP must be the one issued. A registered user gets a session; for a new
     * number the OTP stays, for the registration that follows.
     */
    private JSONObject verifyOtp(String mobile, String otp, JSONObject user) throws JSONException {
        if (!otp.equals(store.otps.get(mobile))) {
            return Routes.fail("Invalid OTP");
        }
        if (user == null) {
            return Routes.ok("OTP verified", new JSONObject().put("is_registered", "0"));
        }
        store.otps.remove(mobile);
        return Routes.ok("OTP verified", new JSONObject().put("is_registered", "1").put("jwt", newSession(user)));
    }

    /** The profile reply of a sign-in, with the data versions (change_detector) and the time. */
    private JSONObject signedIn(String message, JSONObject user, boolean newSession) throws JSONException {
        JSONObject data = profile(user).put("change_detector", store.object("change_detector"));
        if (newSession) {
            data.put("jwt", newSession(user));
        }
        return Routes.ok(message, data).put("time", System.currentTimeMillis() / 1000);
    }

    private void sendOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        store.otps.put(mobile, otp);
        // The OTP is only printed on this server's console and never reaches the phone, though the
        // reply says it was sent; a real OTP service delivers the code to the mobile number.
        System.out.println("Backend stand-in: OTP for " + mobile + " is " + otp);
    }

    private static String newSession(JSONObject user) throws JSONException {
        String jwt = UUID.randomUUID().toString();
        user.put("jwt", jwt);
        return jwt;
    }

    private static JSONObject profile(JSONObject user) throws JSONException {
        JSONObject profile = new JSONObject();
        for (String field : PROFILE) {
            profile.put(field, user.optString(field));
        }
        return profile;
    }
}
