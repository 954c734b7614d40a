package com.myapp.android.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.theme.activity.ThemeActivity;

import app.login.deeplink.SplashDeepLinkHandler;
import app.login.deeplink.SplashStartRunnable;
import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * The launcher. It reads the link that opened the app (SplashDeepLinkHandler fills the target
 * fields), runs the emulator check after a short delay (SplashStartRunnable), then opens the home
 * shell for a signed-in user or the login module otherwise, with the link's target as extras.
 */
public class SplashScreen extends MyAppBaseActivity {
    private static final long SPLASH_DELAY_MS = 1500L;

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
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new SplashDeepLinkHandler(this));
        handler.postDelayed(new SplashStartRunnable(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The revert_api value as it stands in the link: Base64, so taken raw, not query-decoded. */
    public String extractRevertApi(String url) {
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
        checkEmulator();
    }

    private void openNextScreen() {
        Intent intent = PrefsHelper.getInstance().prefs.getBoolean("is_user_logged_in", false)
                ? new Intent(this, ThemeActivity.class)
                : new Intent(this, LoginModuleActivity.class);
        putLinkTarget(intent);
        AppUtils.startActivityWithAnim(intent, this);
        finish();
    }

    /** The link's target in the extras ThemeActivity reads (notification codes 101, 124, 125). */
    private void putLinkTarget(Intent intent) {
        switch (targetType) {
            case "course":
                intent.putExtra("notification_code", 101);
                intent.putExtra("course_id", courseId);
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
