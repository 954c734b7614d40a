/*
 * Tests the app's main shell, ThemeActivity, reached from SplashScreen, against a BackendServer
 * started with port 0 from the stubs data file and read back through port(). signIn clears the
 * PrefsHelper singleton and cached home data, sets the api.host system property to the server, and
 * saves user 1 with a session token; stopBackend undoes each of these and closes the static Room
 * connection so no state reaches the next test. openFromSplash is the shared entry: it follows the
 * splash to the shell, keeps its ActivityController for lifecycle replays and waits until home and
 * the cart badge have loaded. Tests then drive the bottom bar, drawer, popups, notification
 * intents and links, checking the intents started.
 */
package com.myapp.android.theme;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.drawer;
import static com.myapp.android.Screens.leaveSplash;
import static com.myapp.android.Screens.opened;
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.appDetailsDesc.AppDetailsActivity;
import com.myapp.android.config.Constants;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.courses.AutoScrollViewPager;
import com.myapp.android.helpDesk.HelpDeskActivity;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;
import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.notification.NotificationDescription;
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import app.util.AppUtils;
import app.util.PrefsHelper;
import backend.BackendServer;

/** The shell and home jobs: from SplashScreen with a signed-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThemeShellTest {
    private BackendServer backend;
    /**
     * Set by openFromSplash and kept so tests can replay pause, stop, restart, start and resume on
     * the same shell.
     */
    private ActivityController<ThemeActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Clearing the singleton makes getInstance build fresh preferences instead of reusing
        // those of an earlier test.
        PrefsHelper.instance = null;
        // Emptied so no home data from an earlier test carries over.
        Constants.HOME_DATA = "";
        backend = BackendServer.start(0, "stubs/backend/data.json");
        // Points the app's API host at the local server's actual port.
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        JSONObject user = backend.store().find("users", "id", "1").put("jwt", "session-1");
        // The same user JSON, token included, is converted with Gson into the app's Data model and
        // saved as the signed-in user.
        PrefsHelper.getInstance().saveUser(new Gson().fromJson(user.toString(), Data.class));
        // With the token and the logged-in flag set, SplashScreen goes to the shell; the logout
        // test shows it goes to login once they are cleared.
        PrefsHelper.getInstance().editor.putString("jwt", "session-1")
                .putBoolean("is_user_logged_in", true).commit();
        // MyApp.userId is static, so stopBackend puts it back to "0".
        MyApp.userId = "1";
    }

    @After
    public void stopBackend() {
        PrefsHelper.instance = null;
        MyApp.userId = "0";
        Constants.HOME_DATA = "";
        System.clearProperty("api.host");
        backend.stop();
        // The Room connection holder is static; closing and nulling it lets the next test open its
        // own.
        if (MyAppRoom.connectionHolder != null) {
            MyAppRoom.connectionHolder.close();
            MyAppRoom.connectionHolder = null;
        }
    }

    @Test
    public void theShellOpensAtHomeWithTheUsersNameAndTheBadgeCounts() {
        ThemeActivity shell = openFromSplash();
        assertEquals(R.id.homefrgament, shell.navController.getCurrentDestination().getId());
        assertEquals("Asha Verma", text(shell, R.id.profileName));
        assertEquals("asha@mail.example", text(shell, R.id.profileEmail));
        assertEquals("Asha Verma !", text(shell, R.id.userName));
        // two unread notifications and one cart item of the seeded user
        assertEquals("2", text(shell, R.id.notificaionCount1));
        assertEquals(View.VISIBLE, shell.findViewById(R.id.cvrNotificationCount1).getVisibility());
        assertEquals("1", text(shell, R.id.count));
        assertEquals(View.VISIBLE, shell.findViewById(R.id.count).getVisibility());

        // a badge follows the stand-in's data when the shell comes back to the front
        backend.store().list("cart").remove(0);
        // The badges are fetched again on resume, so with the seeded cart item removed the count
        // turns INVISIBLE instead of showing 0.
        controller.pause().stop().restart().start().resume();
        await(() -> shell.findViewById(R.id.count).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theWelcomePopupAndTheSocialIconsComeFromTheSettings() {
        ThemeActivity shell = openFromSplash();
        // a plain start shows the popup when the shell comes back to the front
        controller.pause().stop().restart().start().resume();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the popup's image opens the course the settings name, course 101, in
        // SubCatActivity.
        click(popup.findViewById(R.id.imageView));
        Intent course = opened(shell);
        assertEquals(SubCatActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("course_id_main"));

        // Both the icon's visibility and the link its tap opens come from the settings data.
        assertEquals(View.VISIBLE, shell.findViewById(R.id.iconTelegram).getVisibility());
        click(shell, R.id.iconTelegram);
        assertEquals("https://t.me/example", shadowOf(shell).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachBottomItemAndDrawerItemReachesItsScreen() {
        ThemeActivity shell = openFromSplash();
        BottomNavigationView bar = shell.findViewById(R.id.bottomNavView);
        // The destination changes only after the main looper runs the navigation.
        bar.setSelectedItemId(R.id.myLibrary);
        idle();
        assertEquals(R.id.myLibrary, shell.navController.getCurrentDestination().getId());
        // Back on a tab returns home; Back at home asks before leaving
        shell.onBackPressed();
        idle();
        assertEquals(R.id.homefrgament, shell.navController.getCurrentDestination().getId());
        // No dialog yet, so Back from a tab went home without asking; the second Back shows the
        // exit confirmation.
        assertNull(ShadowDialog.getLatestDialog());
        shell.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // This bottom item starts SubCatActivity with a tab name instead of switching destinations
        // in the shell.
        bar.setSelectedItemId(R.id.currentAffair);
        Intent currentAffairs = opened(shell);
        assertEquals(SubCatActivity.class.getName(), currentAffairs.getComponent().getClassName());
        assertEquals("Current Affairs", currentAffairs.getStringExtra("tab_name"));

        // drawer(shell, n) is used as the intent the n-th drawer entry started; entry 2 is checked
        // through the dialog it shows instead.
        assertEquals(MyAppLiveTestActivity.class.getName(), drawer(shell, 0).getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, drawer(shell, 1).getAction());
        drawer(shell, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(HelpDeskActivity.class.getName(), drawer(shell, 3).getComponent().getClassName());
        Intent about = drawer(shell, 4);
        assertEquals(AppDetailsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("About Us", about.getStringExtra("title"));
        assertEquals(PurchaseHistoryNewActivity.class.getName(), drawer(shell, 5).getComponent().getClassName());
        // Entries 6 and 7 pass an API URL for the page rather than its text.
        assertTrue(drawer(shell, 6).getStringExtra("api_url").endsWith("master_hit/policies"));
        assertTrue(drawer(shell, 7).getStringExtra("api_url").endsWith("master_hit/terms"));
        // Entry 8 opens a link with the market scheme.
        assertEquals("market", drawer(shell, 8).getData().getScheme());

        // the page a drawer entry opens shows the stand-in's text
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, about).setup().get();
        await(() -> AppUtils.currentDialog == null);
        assertEquals("About Us", text(details, R.id.detailsTitle));
    }

    @Test
    public void homeShowsTheStandInsTabsAndBannersAndATabOpensItsScreen() {
        ThemeActivity shell = openFromSplash();
        RecyclerView tabs = shell.findViewById(R.id.mainCatList);
        // Five tabs and two courses, as seeded in the server's home data.
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) shell.findViewById(R.id.mainCourseList)).getAdapter().getItemCount());
        // banner types 0 and 2 above, type 3 below
        assertEquals(2, ((AutoScrollViewPager) shell.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The label reads current over total: the first of the two top banners.
        assertEquals("1/2", text(shell, R.id.bannerpos));
        assertEquals(1, ((AutoScrollViewPager) shell.findViewById(R.id.bottomViewPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.constraintBottombanner).getVisibility());

        // Position 0 is laid out by setup, so findViewByPosition finds the Courses tab.
        View courses = tabs.getLayoutManager().findViewByPosition(0);
        assertEquals("Courses", ((TextView) courses.findViewById(R.id.tabTitle)).getText().toString());
        // The click starts SubCatActivity with the tab's title, id and revert_api value as extras.
        courses.performClick();
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Courses", next.getStringExtra("title"));
        assertEquals("2", next.getStringExtra("tab_id"));
        assertEquals("eyJjb3Vyc2VfdHlwZSI6IjEifQ==", next.getStringExtra("revert_api"));
    }

    @Test
    public void notificationCodesRouteToTheirScreens() {
        // Code 101 with a course id opens that course, and the string "false" for is_combo arrives
        // as a boolean false.
        Intent course = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("notification_code", 101).putExtra("course_id", "11").putExtra("is_combo", "false");
        ThemeActivity shell = Robolectric.buildActivity(ThemeActivity.class, course).setup().get();
        Intent next = opened(shell);
        assertEquals(SubCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("course_id_main"));
        assertFalse(next.getBooleanExtra("is_combo", true));

        // Code 90001 opens NotificationDescription with urlType IMAGE and the url passed on.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("notification_code", 90001).putExtra("target", "5")
                .putExtra("title", "Results out").putExtra("url", "https://img.example/r.png");
        shell = Robolectric.buildActivity(ThemeActivity.class, notice).setup().get();
        next = opened(shell);
        assertEquals(NotificationDescription.class.getName(), next.getComponent().getClassName());
        assertEquals("IMAGE", next.getStringExtra("urlType"));
        assertEquals("https://img.example/r.png", next.getStringExtra("url"));

        // a push naming a PDF of a topic opens that PDF, not the topic's first lesson
        Intent pdf = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra("notification_code", 124).putExtra("course_id", "101").putExtra("tile_id", "t1")
                .putExtra("tile_type", "video").putExtra("topic_id", "tp1").putExtra("file_id", "1102");
        ThemeActivity deep = Robolectric.buildActivity(ThemeActivity.class, pdf).setup().get();
        // This route needs a reply from the server before it starts the viewer, so the test waits
        // for the intent; the PDF url is the server's file path for id 1102.
        next = await(() -> opened(deep));
        assertEquals(PdfViewerLocale.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("id"));
        assertEquals("http://127.0.0.1:" + backend.port() + "/files/1102.pdf", next.getStringExtra("url"));
    }

    @Test
    public void logoutFromTheDrawerSignsOutAndReturnsToLogin() {
        ThemeActivity shell = openFromSplash();
        // Entry 10 is logout and shows a confirmation dialog.
        drawer(shell, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(shell.getString(R.string.are_you_sure_you_want_to_Logout),
                ((TextView) dialog.findViewById(R.id.logout_desc)).getText().toString());
        dialog.findViewById(R.id.btnSuccess).performClick();
        // Confirming clears the saved user and the server's token for user 1 and restarts at
        // SplashScreen, which then routes to login.
        Intent next = await(() -> shadowOf(shell).getNextStartedActivity());
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertNull(PrefsHelper.getInstance().getUser());
        assertEquals("", backend.store().find("users", "id", "1").optString("jwt"));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        assertEquals(LoginModuleActivity.class.getName(), leaveSplash(splash).getComponent().getClassName());
    }

    @Test
    public void aPostLinkOpensTheFeedOverTheShell() {
        // A VIEW intent whose link carries a postid query parameter.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?postid=2"))).setup().get();
        Intent feed = leaveSplash(splash); // the latest screen started, over the shell
        assertEquals(SubCatActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("1091", feed.getStringExtra("isHomeType"));
        // The splash started the shell first and the feed last, so the remaining started intent is
        // the shell's.
        assertEquals(ThemeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** SplashScreen with the signed-in user, then the shell it opens, with home loaded. */
    private ThemeActivity openFromSplash() {
        // leaveSplash gives the intent the splash started; with the user saved in signIn it must
        // be the shell.
        Intent next = leaveSplash(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(ThemeActivity.class, next).setup();
        ThemeActivity shell = controller.get();
        // Waits for both the tab list and a cart badge of "1", so each test starts with home and
        // badges loaded.
        await(() -> ((RecyclerView) shell.findViewById(R.id.mainCatList)).getAdapter().getItemCount() > 0
                && "1".equals(text(shell, R.id.count)));
        return shell;
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not found.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task due on the main looper, such as a navigation the bottom bar posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
