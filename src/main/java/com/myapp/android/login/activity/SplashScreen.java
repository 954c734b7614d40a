package com.myapp.android.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.deeplink.SplashDeepLinkHandler;
import app.login.deeplink.SplashStartRunnable;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.utils.EncryptionUtil;
import app.validity.SocialLinks;
import retrofit2.Call;

/**
 * The launcher. It reads the link that opened the app (SplashDeepLinkHandler fills the target
 * fields) and fetches the app's settings (version/get_version: social links, welcome popup, help
 * contacts, doubt subjects, feature flags); once they are in, it runs the emulator check after a
 * short delay (SplashStartRunnable), then opens the home shell for a signed-in user or the login
 * module otherwise, with the link's target as extras.
 */
public class SplashScreen extends MyAppBaseActivity implements NetworkCall.ApiCallback {
    private static final long SPLASH_DELAY_MS = 1500L;
    private static final String GET_VERSION = "https://backend.example/index.php/api/version/get_version";
    /**
     * Settings kept in the preferences under their reply names: the flags that MyAppBaseActivity
     * copies into SocialLinks, and the help contacts.
     */
    private static final String[] PREF_SETTINGS = {"video_time_limitation", "yt_on_exo", "enable_1tom_chatting",
            "subjective_upload_max_size", "coupon_on_invoice", "lbl_enabled", "help"};

    public String targetType = "";
    public String postId;
    public String courseId;
    public String isCombo;
    public String parentId = "";
    public String fileId;
    public String topicId;
    public String tileType;
    public String folderId;
    public String revertApi;
    public String tileId;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link lookup and the settings call run at the same time. The target fields are read
        // only when openNextScreen runs after the delay, so a link that resolves later than that
        // is not used. The listener is tied to this activity.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new SplashDeepLinkHandler(this));
        new NetworkCall(this, this).callApi(GET_VERSION, "", false, false);
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        return service.getVersion(EncryptionUtil.encrypt(new Gson().toJson(new EncryptionData())));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress)
            throws JSONException {
        JSONObject data = jsonobject.optJSONObject("data");
        // Settings change only on status "true" with a data object. Otherwise the kept values
        // stay, and the start still follows below.
        if ("true".equals(jsonobject.optString("status")) && data != null) {
            SocialLinks.telegram = data.optString("telegram");
            SocialLinks.youtube = data.optString("youtube");
            SocialLinks.facebook = data.optString("facebook");
            SocialLinks.instagram = data.optString("instagram");
            SocialLinks.linkedin = data.optString("linkedin");
            SocialLinks.twitter = data.optString("twitter");
            SocialLinks.countKey = data.optString("count_key");
            JSONObject popup = data.optJSONObject("popup");
            if (popup != null) {
                // The popup fields are set only when a popup comes; otherwise the static values
                // from before remain.
                SocialLinks.popupurl = popup.optString("url");
                SocialLinks.ratio = popup.optString("ratio");
                SocialLinks.popUpJson = popup.toString();
            }
            if (data.has("subjects")) {
                // This wraps the array as {"subjects": [...]}. If subjects is not an array,
                // optJSONArray gives null, put drops the key, and the result is "{}".
                SocialLinks.subjectsJson = new JSONObject().put("subjects", data.optJSONArray("subjects")).toString();
            }
            SharedPreferences.Editor editor = PrefsHelper.getInstance().editor;
            for (String name : PREF_SETTINGS) {
                // Only names present in the reply are written, so an absent one keeps its stored
                // value. optString stores numbers and booleans as strings.
                if (data.has(name)) {
                    editor.putString(name, data.optString(name));
                }
            }
            // commit writes synchronously, so the values are stored before SplashStartRunnable
            // runs.
            editor.commit();
        }
        handler.postDelayed(new SplashStartRunnable(this), SPLASH_DELAY_MS);
    }

    /** Without the settings the app starts with those it kept. */
    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        handler.postDelayed(new SplashStartRunnable(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // This drops a pending SplashStartRunnable, so a destroyed splash never opens the next
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The revert_api value as it stands in the link: Base64, so taken raw, not query-decoded. */
    public String extractRevertApi(String url) {
        // Example: "...?revert_api=aGk9&id=7" gives "aGk9", with "=" kept as is. With no '&' after
        // it, the rest of the URL is returned; with no key, the result is "".
        int start = url.indexOf("revert_api=");
        if (start < 0) {
            return "";
        }
        start += "revert_api=".length();
        int end = url.indexOf('&', start);
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }

    /** An emulator may not run the app; with developer options on, the user is sent to them. */
    public void checkEmulator() {
        // The emulator check comes first. A device without the developer setting reads as 0 and
        // passes.
        if (isInEmulator(true)) {
            exitLogoutDialog(this, getString(R.string.emulator_message), "ExitApp");
        } else if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            exitLogoutDialog(this, getString(R.string.developer_option_message), getString(R.string.developerOptionTxt));
        } else {
            openNextScreen();
        }
    }

    /** Back from the settings screen: the check runs again. */
    public void onDeveloperOptionResult(int requestCode) {
        // requestCode is ignored. Turning developer options off lets the next check go through.
        checkEmulator();
    }

    private void openNextScreen() {
        // A missing flag counts as signed out, so the login module opens.
        boolean signedIn = PrefsHelper.getInstance().prefs.getBoolean("is_user_logged_in", false);
        Intent intent = signedIn
                ? new Intent(this, ThemeActivity.class)
                : new Intent(this, LoginModuleActivity.class);
        putLinkTarget(intent);
        AppUtils.startActivityWithAnim(intent, this);
        // Started after the shell so the feed stacks above it.
        if (signedIn && "post".equals(targetType)) {
            // A post's link opens the feed over the shell, as the bottom bar's feeds item does.
            startActivity(new Intent(this, SubCatActivity.class)
                    .putExtra("title", getString(R.string.jobs)).putExtra("isHomeType", "1091"));
        }
        // The splash finishes so Back never returns to it.
        finish();
    }

    /**
     * The link's target in the extras ThemeActivity reads (notification codes 101, 124, 125); a
     * post opens the feed (openNextScreen).
     */
    private void putLinkTarget(Intent intent) {
        // An empty or unknown type adds no extras, so the next screen opens at its start.
        switch (targetType) {
            case "course":
                intent.putExtra("notification_code", 101);
                intent.putExtra("course_id", courseId);
                // A link without is_combo is sent as "false".
                intent.putExtra("is_combo", isCombo == null ? "false" : isCombo);
                intent.putExtra("parentid", parentId);
                break;
            case "video":
            case "jwvideo":
            case "pdf":
                intent.putExtra("notification_code", 124);
                putContentTarget(intent);
                break;
            case "test":
                intent.putExtra("notification_code", 125);
                putContentTarget(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Videos, PDFs and tests share these keys. Unset fields are put as null extras.
     */
    private void putContentTarget(Intent intent) {
        intent.putExtra("course_id", courseId);
        intent.putExtra("parentid", parentId);
        intent.putExtra("file_id", fileId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("tile_type", tileType);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("tile_id", tileId);
        intent.putExtra("revert_api", revertApi);
    }
}
