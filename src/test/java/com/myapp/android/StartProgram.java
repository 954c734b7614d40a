/*
 * The run is a single test method that walks the flow and prints each screen it stops on. report
 * idles the main looper, then lists the visible texts, or hints when a text is empty, in view-tree
 * order. waitFor polls a condition for up to ten seconds without failing, so a stalled step is
 * still reported. After SplashScreen, the flow either hands the started intent to shell or builds
 * LoginModuleActivity and, with a mobile given, fills the login and OTP fragments. The backend and
 * both host properties are released in finally on every path.
 */
package com.myapp.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.theme.activity.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the program as its host does and reports the screens reached: the backend stand-in on a
 * free port, then the launcher (SplashScreen) and the screens it opens. Not part of the test run;
 * README's start command selects it (-Dtest=StartProgram). -Dstart.link=URL opens the app from a
 * link; -Dstart.mobile=NUMBER goes on through OTP login with the OTP the stand-in issued.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        System.setProperty("youtube.host", "http://127.0.0.1:" + backend.port());
        try {
            // The usual launcher intent, replaced by a VIEW intent for the given URL when
            // start.link is set.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (System.getProperty("start.link") != null) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("start.link")));
            }
            Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
            report(splash);
            Intent next = Screens.leaveSplash(splash);
            // Any screen other than login, including none, is printed and passed to shell, which
            // reports it only when it is ThemeActivity.
            if (next == null || !LoginModuleActivity.class.getName().equals(next.getComponent().getClassName())) {
                System.out.println("==> started " + next);
                shell(next);
                return;
            }
            LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class, next).setup().get();
            report(login);
            String mobile = System.getProperty("start.mobile");
            if (mobile != null) {
                ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
                login.findViewById(R.id.loginBtn).performClick();
                // Waits until the nav graph leaves login2Fragment, whether to the OTP screen or
                // elsewhere.
                waitFor(login, () -> login.navController.getCurrentDestination().getId() != R.id.login2Fragment);
                report(login);
                // Only the OTP destination is driven further; any other destination has already
                // been reported above.
                if (login.navController.getCurrentDestination().getId() == R.id.otpScreenFragment) {
                    ((EditText) login.findViewById(R.id.etOtp)).setText(backend.store().otps.get(mobile));
                    login.findViewById(R.id.verifyBtn).performClick();
                    // Ends on either outcome of verifying: a started activity, or a move away from
                    // the OTP fragment.
                    waitFor(login, () -> shadowOf(login).peekNextStartedActivity() != null
                            || login.navController.getCurrentDestination().getId() != R.id.otpScreenFragment);
                    // This consumes the started intent, so it is read once and passed to shell.
                    Intent started = shadowOf(login).getNextStartedActivity();
                    if (started != null) {
                        System.out.println("==> started " + started.getComponent().getClassName() + " " + started.getExtras());
                        shell(started);
                    } else {
                        report(login);
                    }
                }
            }
        } finally {
            System.clearProperty("api.host");
            System.clearProperty("youtube.host");
            backend.stop();
        }
    }

    /** The shell a signed-in user reaches, ThemeActivity, reported once its home has loaded. */
    private static void shell(Intent started) throws InterruptedException {
        // Only ThemeActivity is built and reported; any other intent is ignored here.
        if (started == null || !ThemeActivity.class.getName().equals(started.getComponent().getClassName())) {
            return;
        }
        ThemeActivity shell = Robolectric.buildActivity(ThemeActivity.class, started).setup().get();
        RecyclerView tabs = shell.findViewById(R.id.mainCatList);
        // The home counts as loaded once the category tabs list has at least one item.
        waitFor(shell, () -> tabs.getAdapter().getItemCount() > 0);
        report(shell);
    }

    private static void report(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        String screen = activity.getClass().getSimpleName();
        if (activity instanceof LoginModuleActivity) {
            // For the login host, the name of the fragment shown under login_nav_host is appended,
            // since the activity name alone does not tell the steps apart.
            screen += " / " + ((LoginModuleActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.login_nav_host).getChildFragmentManager()
                    .getPrimaryNavigationFragment().getClass().getSimpleName();
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("==> " + screen + "\n    " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Both INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so an empty input such as etMobile still
            // reports what it asks for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        } else if (view instanceof ViewGroup) {
            // Depth first, so texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier reached) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // On timeout the loop just ends without an assertion, and the caller reports whatever
        // screen is there.
        while (!reached.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
