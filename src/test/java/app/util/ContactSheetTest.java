/*
 * Checks the call-support action of the contact sheet that AppUtils.showContactBottomSheet shows,
 * at two local times. start runs SplashScreen through leaveSplash so the settings holding the help
 * contacts are fetched, then opens a plain Activity to host the sheet. Each test moves the default
 * time zone with setLocalTime, taps callSupport and reads the newest dialog. restore puts back the
 * zone saved when the test instance was built.
 */
package app.util;

import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.leaveSplash;
import static com.myapp.android.Screens.setLocalTime;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.StandIn;
import com.myapp.android.login.activity.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** The contact sheet that the drawer (type_code "5") and the home's "Contact us" open. */
@RunWith(RobolectricTestRunner.class)
public class ContactSheetTest {

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Read at construction, before any test moves the zone, so restore always returns the starting
     * zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Activity screen;

    /** The help contacts come with the settings that the launcher fetches. */
    @Before
    public void start() {
        leaveSplash(Robolectric.buildActivity(SplashScreen.class).setup().get());
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void supportNumbersAreOfferedForDialingInsideHours() {
        // 9:00 local is inside the support hours, so a list dialog of the configured numbers
        // appears.
        setLocalTime(9, 0);
        callSupport();
        ShadowAlertDialog numbers = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"9876500001", "9876500002"}, numbers.getItems());
        // Tapping the second entry starts a dial intent for that number, not a direct call.
        numbers.clickOnItem(1);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500002", dial.getDataString());
    }

    @Test
    public void outsideHoursOnlyTheHoursAreShown() {
        // 3:00 local is outside the hours: the dialog has no list, only the support-hours message.
        setLocalTime(3, 0);
        callSupport();
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(message.getListView());
        assertEquals(screen.getString(R.string.customer_support_message), shadowOf(message).getMessage());
    }

    private void callSupport() {
        AppUtils.showContactBottomSheet(screen);
        // The sheet is the newest dialog shown.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.callSupport));
    }
}
