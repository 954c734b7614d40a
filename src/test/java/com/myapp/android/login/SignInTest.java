/*
 * Runs the app's start and sign-in paths under Robolectric, against a BackendServer started for
 * each test from the stub data file, with api.host aimed at its port. SplashScreen tests read the
 * intent that leaving the splash starts. LoginModuleActivity tests type into fields, tap buttons
 * and follow the navigation destination. They then check the started activity, the user saved in
 * PrefsHelper and the backend store, whose otps map supplies the code each OTP step needs.
 * PrefsHelper.instance, MyApp.userId and the Room connection are reset around every test so none
 * of them carries over.
 */
package com.myapp.android.login;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.leaveSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.util.PrefsHelper;
import backend.BackendServer;

/** The start and the sign-in jobs, from SplashScreen and LoginModuleActivity, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * This mobile is registered in the fixture data. The new-user test uses a different number.
     */
    private static final String MOBILE = "9876543210";

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Nulling the shared instance makes getInstance build one for this test's application
        // instead of reusing the last test's.
        PrefsHelper.instance = null;
        MyApp.userId = "0";
        backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() {
        // the app's statics outlive the test's application
        PrefsHelper.instance = null;
        MyApp.userId = "0";
        System.clearProperty("api.host");
        backend.stop();
        // The Room connection is closed and dropped so the next test opens its own.
        if (MyAppRoom.connectionHolder != null) {
            MyAppRoom.connectionHolder.close();
            MyAppRoom.connectionHolder = null;
        }
    }

    @Test
    public void startWithoutAUserOpensLoginCarryingTheLinkTarget() {
        // Query names map to extras: maincouseid to course_id, iscombo to is_combo and
        // parentcourseid to parentid, all kept as strings.
        Intent next = splash("https://links.example/?maincouseid=12&iscombo=true&parentcourseid=3");
        assertEquals(LoginModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("notification_code", 0));
        assertEquals("12", next.getStringExtra("course_id"));
        assertEquals("true", next.getStringExtra("is_combo"));
        assertEquals("3", next.getStringExtra("parentid"));

        LoginModuleActivity login = login(next);
        // Without a signed-in user, login starts at login2Fragment, whose button asks for an OTP.
        assertEquals(R.id.login2Fragment, destination(login));
        assertEquals("Get OTP", text(login, R.id.loginBtn));
    }

    @Test
    public void startWithASignedInUserOpensThemeActivityWithTheEncodedLinkTarget() {
        PrefsHelper.getInstance().editor.putBoolean("is_user_logged_in", true).commit();
        // The data parameter carries a Base64 query string, and Uri.encode escapes characters such
        // as + / = so it survives inside the link.
        String data = Base64.encodeToString("testcourseid=5&topicid=7&revert_api=eyJhIjoxfQ=="
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Intent next = splash("https://links.example/?data=" + Uri.encode(data));
        assertEquals(LoginModuleActivity.THEME_ACTIVITY, next.getComponent().getClassName());
        assertEquals(125, next.getIntExtra("notification_code", 0));
        assertEquals("5", next.getStringExtra("course_id"));
        assertEquals("7", next.getStringExtra("topic_id"));
        // revert_api is passed through unchanged from the decoded data.
        assertEquals("eyJhIjoxfQ==", next.getStringExtra("revert_api"));
    }

    @Test
    public void otpLoginOfARegisteredUserSetsUpTheSessionAndOpensThemeActivity() {
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
        type(login, R.id.etMobile, MOBILE);
        login.findViewById(R.id.loginBtn).performClick();
        await(() -> destination(login) == R.id.otpScreenFragment);
        assertEquals("Enter the OTP sent to " + MOBILE, text(login, R.id.otpSentTo));

        // The backend store records each issued code in otps, keyed by the mobile or email it was
        // sent to.
        type(login, R.id.etOtp, backend.store().otps.get(MOBILE));
        login.findViewById(R.id.verifyBtn).performClick();
        // This form of await hands back the started intent once one exists.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginModuleActivity.THEME_ACTIVITY, next.getComponent().getClassName());
        assertEquals(MOBILE, PrefsHelper.getInstance().getUser().getMobile());
        assertTrue(PrefsHelper.getInstance().prefs.getBoolean("is_user_logged_in", false));
        assertEquals("1", MyApp.userId);
        // Login also leaves an ut_009 entry for user 1 in the Room api table.
        assertTrue(MyAppRoom.getInstance().apiTableDao().isExist("1", "ut_009"));
    }

    @Test
    public void aMalformedMobileAndAWrongOtpAreRefused() {
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
        type(login, R.id.etMobile, "98765");
        login.findViewById(R.id.loginBtn).performClick();
        // The mobile is checked on the device: the error shows after an idle, and no OTP is
        // issued.
        idle();
        assertEquals("Enter a valid 10-digit mobile number",
                ((EditText) login.findViewById(R.id.etMobile)).getError().toString());
        assertTrue(backend.store().otps.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(login, R.id.etMobile, MOBILE);
        login.findViewById(R.id.loginBtn).performClick();
        await(() -> destination(login) == R.id.otpScreenFragment);
        String issued = backend.store().otps.get(MOBILE);
        // (issued + 1) % 10000 never equals the issued code. For example, 4821 gives 4822 and 9999
        // wraps to 0.
        type(login, R.id.etOtp, String.valueOf((Integer.parseInt(issued) + 1) % 10000));
        login.findViewById(R.id.verifyBtn).performClick();
        // Returns null rather than false until the toast appears, the same nothing-yet value that
        // getNextStartedActivity gives in the other awaits.
        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(R.id.otpScreenFragment, destination(login));
        // A refused OTP leaves no user saved and keeps the OTP screen.
        assertNull(PrefsHelper.getInstance().getUser());
    }

    @Test
    public void passwordLoginOpensThemeActivity() {
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
        login.findViewById(R.id.login_with_pass_ll).performClick();
        idle();
        // loginFragmwnt is the password form, holding the mobile and password fields.
        assertEquals(R.id.loginFragmwnt, destination(login));
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.passwordET, "asha-pass");
        login.findViewById(R.id.loginBtn).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginModuleActivity.THEME_ACTIVITY, next.getComponent().getClassName());
        assertEquals("Asha Verma", PrefsHelper.getInstance().getUser().getName());
    }

    @Test
    public void forgotPasswordByTheEmailResetsThePasswordAndRestartsLogin() throws Exception {
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
        login.findViewById(R.id.forgetpasswordTV).performClick();
        idle();
        assertEquals(R.id.forgetpassword, destination(login));
        // The address is typed with surrounding spaces, yet its OTP is filed under the trimmed
        // address, so the input is trimmed before it is sent.
        type(login, R.id.editText, " asha@mail.example ");
        login.findViewById(R.id.submitButton).performClick();
        await(() -> destination(login) == R.id.otpScreenFragment);

        type(login, R.id.etOtp, backend.store().otps.get("asha@mail.example"));
        login.findViewById(R.id.verifyBtn).performClick();
        idle();
        assertEquals(R.id.changePasswordFragment, destination(login));
        type(login, R.id.secondField, "newpass123");
        type(login, R.id.thirdField, "newpass123");
        login.findViewById(R.id.submitButton).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginModuleActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this pass only when the extra is present and false.
        assertFalse(next.getBooleanExtra("is_change_pass", true));
        // The email belongs to the MOBILE user, whose stored password is the one that changes.
        assertEquals("newpass123", backend.store().find("users", "mobile", MOBILE).getString("password"));
    }

    @Test
    public void changePasswordOfTheSignedInUser() throws Exception {
        // The backend user and the saved prefs get the same jwt before login opens, and the change
        // is then expected on that user.
        backend.store().find("users", "mobile", MOBILE).put("jwt", "session-1");
        PrefsHelper.getInstance().editor.putString("jwt", "session-1").commit();
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class)
                .putExtra("is_change_pass", true));
        // is_change_pass true opens login straight at the change form, where the first field takes
        // the current password.
        assertEquals(R.id.changePasswordFragment, destination(login));
        type(login, R.id.firstField, "asha-pass");
        type(login, R.id.secondField, "newpass123");
        type(login, R.id.thirdField, "newpass123");
        login.findViewById(R.id.submitButton).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Password changed, please log in", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass123", backend.store().find("users", "mobile", MOBILE).getString("password"));
    }

    @Test
    public void aNewUserReachesSignUpAndRegisters() throws Exception {
        String mobile = "9123456789";
        LoginModuleActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
        type(login, R.id.etMobile, mobile);
        login.findViewById(R.id.loginBtn).performClick();
        await(() -> destination(login) == R.id.otpScreenFragment);
        type(login, R.id.etOtp, backend.store().otps.get(mobile));
        login.findViewById(R.id.verifyBtn).performClick();
        // An unknown number passes OTP verification and lands on sign-up, with the mobile filled
        // in and disabled.
        await(() -> destination(login) == R.id.signUpFragment);
        assertEquals(mobile, text(login, R.id.etMobile));
        assertFalse(login.findViewById(R.id.etMobile).isEnabled());

        type(login, R.id.nameTV, "Ravi Kumar");
        type(login, R.id.emailTV, "ravi@mail.example");
        // pick returns false until the named row is found, so await keeps retrying. The state is
        // picked before the district.
        await(() -> pick(login, R.id.state, "Punjab"));
        await(() -> pick(login, R.id.districtSpinner, "Ludhiana"));
        type(login, R.id.passwordET, "ravi-pass1");
        type(login, R.id.confirmPasswordET, "ravi-pass1");
        login.findViewById(R.id.signupBtn).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(LoginModuleActivity.THEME_ACTIVITY, next.getComponent().getClassName());
        assertEquals("Ludhiana", PrefsHelper.getInstance().getUser().getCity());
        assertEquals("ravi-pass1", backend.store().find("users", "mobile", mobile).getString("password"));
    }

    /** Taps the picker's label, then the row of that name in the picker dialog. */
    private static boolean pick(LoginModuleActivity login, int label, String name) {
        login.findViewById(label).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        RecyclerView rows = dialog.findViewById(R.id.search_recyclerview);
        // The list is measured and laid out by hand at 1000 by 1000 so it creates its row views.
        // Only rows that fit in that area are searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row view is itself the TextView holding the name.
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                idle();
                return true;
            }
        }
        // Dismissing a dialog that lacks the row lets the next try open a fresh one.
        dialog.dismiss();
        return false;
    }

    private static Intent splash(String link) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // leaveSplash returns the intent started when the splash moves on, and the splash must be
        // finishing by then.
        Intent next = leaveSplash(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    private static LoginModuleActivity login(Intent intent) {
        LoginModuleActivity login = Robolectric.buildActivity(LoginModuleActivity.class, intent).setup().get();
        // Idling lets the navigation graph reach its start destination before the test reads it.
        idle();
        return login;
    }

    private static int destination(LoginModuleActivity login) {
        return login.navController.getCurrentDestination().getId();
    }

    private static String text(LoginModuleActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private static void type(LoginModuleActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
