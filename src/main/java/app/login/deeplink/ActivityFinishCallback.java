/*
 * Navigation callback that finishes the activity stored at construction.
 */
package app.login.deeplink;

import android.app.Activity;

import com.myapp.android.login.activity.SplashScreen;

import app.util.NavigationCallback;

public class ActivityFinishCallback implements NavigationCallback {
    public final Activity activity;
    public ActivityFinishCallback(SplashScreen splashScreen, Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onNavigate() {
        // This finishes the activity passed as the second constructor argument, which need not be
        // the splash screen.
        activity.finish();
    }
}
