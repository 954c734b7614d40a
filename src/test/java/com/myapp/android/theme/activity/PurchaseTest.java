/*
 * Drives SubCatActivity and PurchaseHistoryNewActivity under Robolectric against a BackendServer
 * seeded from a JSON file for each test. The tests cover prices, coupons, delivery addresses, cart
 * removal, paid and free enrolment, and validity extension. Each test signs user 1 in through
 * signIn, reaches a screen through start, host or checkout, acts by clicking views, then waits
 * with waitFor, which pumps the main looper while server replies come in on another thread.
 * Assertions read the screens, the server's store and, in places, the Room cart table. stop resets
 * the static state that signIn and the app set, so the next test begins from nothing.
 */
package com.myapp.android.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.purchasehistory.PurchaseHistoryNewActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.CourseDetailTable;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.util.PrefsHelper;
import backend.BackendServer;
import backend.CheckoutStandIn;

/**
 * Buying courses from SubCatActivity's course list, cart and buy bar, and the purchase history,
 * against the backend stand-in with user 1 signed in. Razorpay's checkout screen is answered by
 * the billing stand-in (unpaid); only a test's own call reports a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Started fresh in each signIn and stopped in stop; tests seed and inspect its store directly.
     */
    private BackendServer backend;
    /**
     * Set by start, so a test can recreate the activity it built, as the rotation test does.
     */
    private ActivityController<SubCatActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port, which port() then reports for the api.host
        // property.
        backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        // The same token goes into user 1's row on the server and into the prefs below, so the two
        // agree.
        backend.store().find("users", "id", "1").put("jwt", "jwt-1");
        Data user = new Data();
        user.setId("1");
        user.setEmail("asha@mail.example");
        PrefsHelper.getInstance().saveUser(user);
        // commit writes synchronously, so the token is stored before any activity is built.
        PrefsHelper.getInstance().editor.putString("jwt", "jwt-1").commit();
        MyApp.userId = "1";
    }

    @After
    public void stop() {
        // These static fields outlive a test, so each one set during the test is put back; without
        // this the next test would start signed in, pointed at a stopped server, or holding an old
        // dialog.
        AppUtils.currentDialog = null;
        System.clearProperty("api.host");
        backend.stop();
        MyApp.userId = "0";
        PrefsHelper.instance = null;
        // Closing and dropping the Room connection keeps rows inserted here, such as cart courses,
        // from reaching the next test.
        if (MyAppRoom.connectionHolder != null) {
            MyAppRoom.connectionHolder.close();
            MyAppRoom.connectionHolder = null;
        }
    }

    @Test
    public void checkoutShowsTheBillAndAValidCouponLowersItWhileAnInvalidOneIsRefused() throws Exception {
        // Price 599 plus tax 90 gives 689 in all three places; the single price line shows one
        // decimal while both totals show two.
        SubCatActivity activity = checkout(detail("102", "Bank PO Reasoning Ability", "1", "599", "90"));
        assertEquals("₹ 689.0", text(activity, R.id.singlePurchasePriceTxt));
        assertEquals("₹ 689.00", text(activity, R.id.mainGrandTotal));
        assertEquals("₹ 689.00", text(activity, R.id.totalPriceText));

        applyCode(activity, "NOPE10");
        waitFor(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the total untouched.
        assertEquals("₹ 689.00", text(activity, R.id.totalPriceText));

        // The lowercase code is accepted here, though the sheet lists it as SAVE10; 689.00 less
        // the 59.9 discount gives 629.10.
        applyCode(activity, "save10");
        waitFor(() -> text(activity, R.id.mainGrandTotal).equals("₹ 629.10"));
        assertEquals("- ₹ 59.9", text(activity, R.id.singleAppliedCouponPrice));
        assertEquals("₹ 629.10", text(activity, R.id.totalPriceText));

        // a coupon picked from the sheet is applied by its code too
        activity.findViewById(R.id.btnSingleAppliedCouponRemove).performClick();
        // Removing the coupon brings back the full 689.00 before the sheet is tried.
        assertEquals("₹ 689.00", text(activity, R.id.totalPriceText));
        activity.findViewById(R.id.getCoupon).performClick();
        waitFor(() -> sheet(activity) != null);
        RecyclerView coupons = sheet(activity).getDialog().findViewById(R.id.coupon_rv);
        assertEquals(List.of("FLAT100", "SAVE10"), texts(coupons, R.id.tv_coupon_title));
        // Row 0 is FLAT100: 689.00 less 100 gives 589.00.
        row(coupons, 0).findViewById(R.id.applyBtn).performClick();
        waitFor(() -> text(activity, R.id.totalPriceText).equals("₹ 589.00"));
        assertEquals("- ₹ 100.0", text(activity, R.id.singleAppliedCouponPrice));
    }

    @Test
    public void theCouponSheetOpenThroughARotationCloses() throws Exception {
        SubCatActivity activity = checkout(detail("102", "Bank PO Reasoning Ability", "1", "599", "90"));
        activity.findViewById(R.id.getCoupon).performClick();
        waitFor(() -> sheet(activity) != null);
        // recreate destroys and rebuilds the activity as a configuration change would; the old
        // reference is no longer the one on screen, so only the returned instance is checked.
        SubCatActivity turned = controller.recreate().get();
        waitFor(() -> destination(turned) == R.id.coursePurchaseFragment && sheet(turned) == null);
    }

    @Test
    public void aDeliveryAddressIsSavedListedChosenAndDeleted() throws Exception {
        // With this course the purchase button opens an address sheet, as the next lines show.
        SubCatActivity activity = checkout(detail("202", "Bank Clerk Printed Notes", "8", "799", "0"));
        clickLater(activity, R.id.purchaseNow);
        BottomSheetDialog addresses = shown(BottomSheetDialog.class);
        // the sheet's own list comes first, so that it can't replace the list the save returns
        waitFor(() -> AppUtils.currentDialog == null);
        addresses.findViewById(R.id.addAddress).performClick();
        // The addAddress click has just shown the form, so it is the latest dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        // Values and field ids are paired by index, and both arrays hold seven entries.
        String[] fields = {"Asha Verma", "12 Mall Road", "Near Park", "Haryana", "Panipat", "132103", "9876543210"};
        int[] ids = {R.id.addressName, R.id.addressOne, R.id.addressTwo, R.id.addressState, R.id.addressCity,
                R.id.addressPincode, R.id.addressMobile};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        }
        form.findViewById(R.id.saveAddress).performClick();
        RecyclerView rows = addresses.findViewById(R.id.addressList);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Asha Verma"), texts(rows, R.id.name));

        // Picking a row closes the sheet and fills the address; idling runs the work the click
        // posted to the main looper before the checks.
        row(rows, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(addresses.isShowing());
        assertTrue(text(activity, R.id.address).contains("12 Mall Road"));
        // Tax is 0, so 799 plus the 50 delivery charge gives 849.00.
        assertEquals("₹ 50", text(activity, R.id.deliveryPrice));
        assertEquals("₹ 849.00", text(activity, R.id.mainGrandTotal));
        assertEquals("₹ 849.00", text(activity, R.id.totalPriceText));

        // Reopening the sheet loads the list again, so the wait below covers that reply.
        activity.findViewById(R.id.chooseAddress).performClick();
        BottomSheetDialog again = shown(BottomSheetDialog.class);
        RecyclerView listed = again.findViewById(R.id.addressList);
        waitFor(() -> listed.getAdapter().getItemCount() == 1);
        row(listed, 0).findViewById(R.id.delete).performClick();
        // The delete asks for confirmation in an AlertDialog, and its positive button confirms it.
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> listed.getAdapter().getItemCount() == 0);
        // The deletion must reach the server's store, not only the list.
        assertEquals(0, backend.store().list("addresses").length());
    }

    @Test
    public void theCartListsItsCoursesAndRemovesOne() throws Exception {
        // Two cart rows for user 1 go to the server; only the second row's id is kept, for the
        // local copy below.
        backend.store().add("cart", new JSONObject().put("user_id", "1").put("course_id", "102"));
        String cartId = backend.store().add("cart", new JSONObject().put("user_id", "1").put("course_id", "103"));
        // The local row is keyed 0_103 and carries the server cart id, so the removal can be seen
        // when that id turns to 0.
        CourseDetailTable stored = detail("0_103", "Bank PO English Language", "1", "699", "90");
        stored.setCart_id(cartId);
        stored.setUser_id("1");
        MyAppRoom.getInstance().cartDao().insert(stored);

        // the shell's toolbar cart
        SubCatActivity activity = start(new Intent().putExtra("My Cart", true));
        RecyclerView rows = activity.findViewById(R.id.coursesRv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Bank PO Reasoning Ability", "Bank PO English Language"), texts(rows, R.id.cartCourseTitle));
        // 599 + 699 gives 1298 before tax; adding the two taxes of 90 gives 1478.0.
        assertEquals("₹ 1298.00", text(activity, R.id.mainTotalPrice));
        assertEquals("₹ 1478.0", text(activity, R.id.mainGrandTotal));

        // Row 1 is course 103, the one with the local copy.
        row(rows, 1).findViewById(R.id.cartCourseRemove).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Only course 102 remains: 599 + 90 gives 689.0.
        assertEquals("₹ 689.0", text(activity, R.id.mainGrandTotal));
        assertNull(backend.store().find("cart", "course_id", "103"));
        // the stored course loses its cart id
        waitFor(() -> "0".equals(MyAppRoom.getInstance().cartDao().getCourseDetail("0_103", "1").getCart_id()));

        // "Purchase now" goes on to the checkout of what is left in the cart
        activity.findViewById(R.id.purchaseNow).performClick();
        waitFor(() -> destination(activity) == R.id.coursePurchaseFragment);
        assertEquals("₹ 689.00", text(activity, R.id.mainGrandTotal));
    }

    @Test
    public void onlyAPaymentTheGatewayConfirmedBuysTheCourse() throws Exception {
        // A local unbought row for course 102, which must be gone once the purchase succeeds.
        CourseDetailTable stored = detail("0_102", "Bank PO Reasoning Ability", "1", "599", "90");
        stored.setUser_id("1");
        MyAppRoom.getInstance().cartDao().insert(stored);
        SubCatActivity activity = checkout(detail("102", "Bank PO Reasoning Ability", "1", "599", "90"));
        // checkout already clicked this button, so clickLater waits out its debounce first.
        clickLater(activity, R.id.purchaseNow);
        // Retries until answerUnpaid returns true, which needs the checkout screen to have been
        // started.
        waitFor(() -> CheckoutStandIn.answerUnpaid(activity));
        waitFor(() -> paymentDialog() != null);
        assertEquals(activity.getString(R.string.payment_failed), text(paymentDialog(), R.id.paymentMessage));
        paymentDialog().findViewById(R.id.paymentOk).performClick();
        waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        // The one order made so far is marked failed on the server.
        assertEquals("failed", backend.store().list("payment_orders").getJSONObject(0).getString("status"));

        // a payment id the gateway never confirmed buys nothing either
        clickLater(activity, R.id.purchaseNow);
        // Success is reported only after the checkout screen has been started for this attempt.
        waitFor(() -> shadowOf(activity).getNextStartedActivityForResult() != null);
        // No gateway_payments entry holds pay_unconfirmed, so the server has nothing to confirm it
        // against.
        activity.onPaymentSuccess("pay_unconfirmed");
        waitFor(() -> paymentDialog() != null);
        assertEquals(activity.getString(R.string.payment_failed), text(paymentDialog(), R.id.paymentMessage));
        assertNull(backend.store().find("purchases", "course_id", "102"));
        paymentDialog().findViewById(R.id.paymentOk).performClick();
        // the failure report's reply ends the attempt
        waitFor(() -> activity.getPaymentState() == null);

        // the payment id the gateway confirmed (the test's own call) buys the course
        clickLater(activity, R.id.purchaseNow);
        waitFor(() -> shadowOf(activity).getNextStartedActivityForResult() != null);
        // Pairs pay_1 with order_3, the order this third attempt is expected to carry, so the
        // server can confirm it.
        backend.store().list("gateway_payments").put(new JSONObject().put("order_id", "order_3").put("payment_id", "pay_1"));
        activity.onPaymentSuccess("pay_1");
        waitFor(() -> paymentDialog() != null);
        assertEquals(activity.getString(R.string.payment_success), text(paymentDialog(), R.id.paymentMessage));
        assertNotNull(backend.store().find("purchases", "course_id", "102"));
        // the stored unbought row is gone, so the course reloads as the server has it
        assertNull(MyAppRoom.getInstance().cartDao().getCourseDetail("0_102", "1"));
        paymentDialog().findViewById(R.id.paymentOk).performClick();
        // Earlier checkout screens are skipped; the course host started by the OK click is
        // returned.
        Intent opened = opened(activity);
        assertEquals("102", opened.getStringExtra("course_id_main"));
        assertTrue(opened.getBooleanExtra("direct_course_open", false));
    }

    @Test
    public void aFreeCourseEnrols() throws Exception {
        SubCatActivity activity = host();
        // A price of 0 makes the buy bar show the free label instead of a price.
        activity.setCourseDetail(detail("112", "Bank PO Mock Test Series", "1", "0", "0"));
        assertEquals(activity.getString(R.string.only_free), text(activity, R.id.purchaseNow));
        activity.findViewById(R.id.purchaseNow).performClick();
        waitFor(() -> paymentDialog() != null);
        assertEquals(activity.getString(R.string.added_to_library), text(paymentDialog(), R.id.paymentMessage));
        paymentDialog().findViewById(R.id.paymentOk).performClick();
        Intent opened = opened(activity);
        assertEquals("112", opened.getStringExtra("course_id_main"));
        assertTrue(opened.getBooleanExtra("direct_course_open", false));
        // the stand-in now lists it among the user's courses
        assertNotNull(backend.store().find("purchases", "course_id", "112"));
    }

    @Test
    public void purchaseHistoryListsTheOrdersAndAFailedExtensionDoesNotReopenTheCheckout() throws Exception {
        // the drawer's "purchase history"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryNewActivity.class)
                .putExtra("title", "Purchase History");
        // setup takes the activity through create, start and resume, so its list request is
        // already sent.
        PurchaseHistoryNewActivity history = Robolectric.buildActivity(PurchaseHistoryNewActivity.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.historyList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Bank PO Quantitative Aptitude", "RRB NTPC Complete Course"), texts(rows, R.id.courseName));
        // Only the first order offers an extension.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.extendValidity).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.extendValidity).getVisibility());

        row(rows, 0).findViewById(R.id.extendValidity).performClick();
        BottomSheetDialog sheet = shown(BottomSheetDialog.class);
        RecyclerView prices = sheet.findViewById(R.id.extendList);
        // A single extension price is offered.
        assertEquals(List.of("₹ 199/-"), texts(prices, R.id.textView));
        sheet.findViewById(R.id.extendPay).performClick();
        waitFor(() -> CheckoutStandIn.answerUnpaid(history));
        waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("failed", backend.store().list("payment_orders").getJSONObject(0).getString("status"));
        // One second of looper time lets a reopened checkout start if one were going to;
        // answerUnpaid must then find none to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(CheckoutStandIn.answerUnpaid(history));
    }

    // ---- helpers

    private SubCatActivity start(Intent intent) {
        // setClass keeps whatever extras the caller already put on the intent.
        intent.setClass(RuntimeEnvironment.getApplication(), SubCatActivity.class);
        controller = Robolectric.buildActivity(SubCatActivity.class, intent).setup();
        return controller.get();
    }

    /** The course host at its category browser. */
    private SubCatActivity host() throws InterruptedException {
        SubCatActivity activity = start(new Intent().putExtra("title", "Banking"));
        // Navigation to the home screen may finish after setup, so this waits for it.
        waitFor(() -> destination(activity) == R.id.homeFragment);
        return activity;
    }

    /** The checkout of a course from the buy bar, which the course details screen fills (setCourseDetail). */
    private SubCatActivity checkout(CourseDetailTable course) throws InterruptedException {
        SubCatActivity activity = host();
        // Fills the buy bar with the course, as the course details screen would.
        activity.setCourseDetail(course);
        activity.findViewById(R.id.purchaseNow).performClick();
        waitFor(() -> destination(activity) == R.id.coursePurchaseFragment);
        return activity;
    }

    private static void applyCode(SubCatActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.enterCouponCOde)).setText(code);
        // Goes through clickLater, so applying two codes in a row is not swallowed by the button's
        // debounce.
        clickLater(activity, R.id.applyBtn);
    }

    /** Clicks once the button's debounce from an earlier click has passed. */
    private static void clickLater(SubCatActivity activity, int id) {
        // Advances the main looper's clock by two seconds, running anything due in that time,
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    private static DialogFragment sheet(SubCatActivity activity) {
        // The sheet sits two levels down: the nav host, its first child (the current screen), then
        // that screen's children. The first DialogFragment found is returned, or null. The nav
        // host must hold a fragment, or get(0) throws.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The course host the activity opened last (Razorpay's checkout screens left aside). */
    private static Intent opened(SubCatActivity activity) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here are gone
        // for later calls.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && !SubCatActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Fails when no SubCatActivity start is left in the queue.
        assertNotNull(intent);
        return intent;
    }

    /** The last shown dialog of the kind (a request's progress dialog may come after it). */
    private static <T extends Dialog> T shown(Class<T> kind) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searching from the end returns the most recently shown dialog of the kind.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (kind.isInstance(dialogs.get(i))) {
                return kind.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    private static CourseDetailTable detail(String id, String title, String type, String mrp, String tax) {
        // An unbought course with one price entry, id 0, whose selling price equals its mrp.
        CourseDetailTable course = new CourseDetailTable();
        course.setCourse_id(id);
        course.setCourse_title(title);
        course.setCourse_type(type);
        course.setIs_purchased("0");
        NotesType price = new NotesType();
        price.id = "0";
        price.mrp = mrp;
        price.tax = tax;
        price.course_sp = mrp;
        // List.of is immutable, so its entry is copied into a modifiable ArrayList.
        course.setNotes_type(new ArrayList<>(List.of(price)));
        return course;
    }

    private static int destination(SubCatActivity activity) {
        // Gives 0, never a valid resource id, while nothing is current, so the waitFor conditions
        // simply stay false.
        return activity.navController.getCurrentDestination() == null ? 0
                : activity.navController.getCurrentDestination().getId();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The payment outcome dialog on screen, or null. */
    private static Dialog paymentDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in getShownDialogs, so isShowing picks only the one still on
            // screen.
            if (dialog.isShowing() && dialog.findViewById(R.id.paymentMessage) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static List<String> texts(RecyclerView recycler, int textId) {
        List<String> texts = new ArrayList<>();
        // Each row is fetched through row, which lays the list out again before reading it.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(recycler, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView recycler, int position) {
        // Measuring and laying out at 1080 by 40000 pixels makes the RecyclerView bind holders for
        // every position the tests use; without a layout pass no holder is bound and row fails.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 40000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // Fails naming the position when the adapter has fewer rows than asked for.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Runs the main looper until the condition holds (replies arrive from the stand-in's thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks first, so a condition that already holds skips the loop but still gets the final
        // idle.
        boolean met = condition.getAsBoolean();
        // At most 250 rounds with a 20 ms sleep each, about five seconds, before the test fails
        // with timed out.
        for (int i = 0; i < 250 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A real sleep gives the server's thread time to deliver a reply, which the next idle
            // then runs.
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        // Runs any callbacks that the reply meeting the condition posted, so the assertions after
        // it see their effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", met);
    }
}
