/*
 * Runnable that tells the splash screen to run its emulator check when executed.
 */
package app.login.deeplink;

import com.myapp.android.login.activity.SplashScreen;

public class SplashStartRunnable implements Runnable {
    public final SplashScreen splashScreen;
    public SplashStartRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    @Override
    public void run() {
        // The check runs on whichever thread executes this runnable, at the time it runs rather
        // than when the runnable is built.
        splashScreen.checkEmulator();
    }
}
