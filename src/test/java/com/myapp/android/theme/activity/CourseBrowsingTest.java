/*
 * Drives SubCatActivity's course browsing flows under Robolectric, each started with the extras
 * one caller sends, while the StandIn rule's backend answers and signIn puts user 1 in session.
 * start builds the activity and keeps its controller, so stop can pause, stop and destroy it
 * before resetting MyApp.userId and closing the static Room connection. Replies arrive on another
 * thread, so waitFor polls the main looper until a destination or row count holds. layout gives a
 * RecyclerView a fixed size so texts and tapRow see laid-out rows, and openBankingCourses chains
 * these through category, sub-category and course list for three of the tests.
 */
package com.myapp.android.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.myapp.android.R;
import com.myapp.android.StandIn;
import com.myapp.android.model.theme.Advertisement;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.courses.adapter.BannerPagerAdapter;

/**
 * Course browsing inside SubCatActivity, each started by the intent its caller sends, with the
 * backend stand-in running and user 1 signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBrowsingTest {

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Null until start runs, as in the banner test, and stop then skips the teardown.
     */
    private ActivityController<SubCatActivity> controller;

    @Before
    public void signIn() {
        standIn.signIn();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MyApp.userId = "0";
        if (MyAppRoom.connectionHolder != null) {
            MyAppRoom.connectionHolder.close();
            MyAppRoom.connectionHolder = null;
        }
    }

    private SubCatActivity start(Intent intent) {
        // setClass aims the caller's extras at SubCatActivity; setup then runs the activity
        // through create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), SubCatActivity.class);
        controller = Robolectric.buildActivity(SubCatActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (replies arrive from the stand-in's thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 750 rounds of an idle and a 20 ms sleep, about 15 seconds, before the final
        // check fails with "timed out".
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle so work posted by the last reply runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static int destination(SubCatActivity activity) {
        // Returns 0 while there is no current destination, which no R.id equals, so waits on a
        // destination keep going.
        return activity.navController.getCurrentDestination() == null ? 0
                : activity.navController.getCurrentDestination().getId();
    }

    private static RecyclerView list(SubCatActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** The rows of the list shown now, or -1 while it is not shown. */
    private static int rows(SubCatActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // -1 when the list is missing or has no adapter yet, so a list not yet shown differs from
        // an empty one.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts of the TextViews with the id in the list's laid-out rows. */
    private static List<String> texts(RecyclerView recycler, int textId) {
        // A height of 20000 pixels is tall enough for every row of these short lists to be laid
        // out, so the child count covers the whole adapter.
        layout(recycler, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Each row must hold the text id, or this throws NullPointerException.
            TextView text = recycler.getChildAt(i).findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static void layout(RecyclerView recycler, int height) {
        // Width is fixed at 1080; the height decides how many rows get laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, height);
    }

    private static void tapRow(RecyclerView recycler, int position) {
        layout(recycler, 20000);
        // Null when the position is not laid out, which the assertion reports.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
    }

    /** A home tab of type "2" (HomeTabsFragment.onHomeTabSelected) opened, then Banking, then one of its sub-categories. */
    private SubCatActivity openBankingCourses(int subCategory) throws Exception {
        // The extra is this JSON encoded as Base64 with NO_WRAP, so no line break enters the
        // value.
        String revertApi = Base64.encodeToString("{\"course_type_master\":\"0\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        SubCatActivity activity = start(new Intent().putExtra("revert_api", revertApi)
                .putExtra("title", "Courses").putExtra("tab_id", "2"));
        // Both top categories must be shown before a row is tapped.
        waitFor(() -> destination(activity) == R.id.homeFragment && rows(activity, R.id.mainCatList) == 2);
        assertEquals(List.of("Banking", "Railways"), texts(list(activity, R.id.mainCatList), R.id.tabTitle));

        tapRow(list(activity, R.id.mainCatList), 0);
        waitFor(() -> destination(activity) == R.id.subcatFragment);
        assertEquals(List.of("Bank PO", "Bank Clerk"), texts(list(activity, R.id.subCatList), R.id.tabTitle));

        // 0 is Bank PO and 1 is Bank Clerk, in the order asserted just above.
        tapRow(list(activity, R.id.subCatList), subCategory);
        waitFor(() -> destination(activity) == R.id.subCatCourseFragment
                && rows(activity, R.id.course_recycler) > 0);
        return activity;
    }

    @Test
    public void categoriesLeadThroughSubCategoriesToTheirCourses() throws Exception {
        SubCatActivity activity = openBankingCourses(0);
        RecyclerView courses = list(activity, R.id.course_recycler);
        // The first page holds ten courses.
        assertEquals(10, courses.getAdapter().getItemCount());
        assertEquals("Bank PO Quantitative Aptitude", texts(courses, R.id.courseName).get(0));
        assertEquals("Bank PO", ((TextView) activity.findViewById(R.id.toolbarTitleTV)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        SubCatActivity activity = openBankingCourses(0);
        RecyclerView courses = list(activity, R.id.course_recycler);
        // At 800 pixels the list can scroll; scrolling past its end loads the next page, taking
        // the count from 10 to 12.
        layout(courses, 800);
        courses.scrollBy(0, 20000);
        waitFor(() -> courses.getAdapter().getItemCount() == 12);
        assertEquals("Bank PO Mock Test Series", texts(courses, R.id.courseName).get(11));
    }

    @Test
    public void aSubscriptionCourseShowsItsPlans() throws Exception {
        SubCatActivity activity = openBankingCourses(1);
        RecyclerView courses = list(activity, R.id.course_recycler);
        assertEquals("Bank Clerk Prime Plan", texts(courses, R.id.courseName).get(0));
        tapRow(courses, 0);
        // the loader shows first; the plans sheet follows the reply
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cname) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Bank Clerk Prime Plan", ((TextView) sheet.findViewById(R.id.cname)).getText().toString());
        // Two validity plans for this course in the backend data.
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.recycler_view_validy)).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsACourseByPartOfItsName() throws Exception {
        // the toolbar search of ThemeActivity
        SubCatActivity activity = start(new Intent().putExtra("search_content", "1"));
        // search_content "1" opens the search destination straight away.
        waitFor(() -> destination(activity) == R.id.searchCourseFragment);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("apt", false);
        RecyclerView courses = list(activity, R.id.course_recycler);
        // Results come from the backend; the partial "apt" matches inside one course name.
        waitFor(() -> courses.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Bank PO Quantitative Aptitude"), texts(courses, R.id.courseName));
    }

    @Test
    public void aWildCourseReachesItsTopicLayer() throws Exception {
        // a wild home tab (HomeTabsFragment, types 9-16)
        SubCatActivity activity = start(new Intent().putExtra("is_wild", true).putExtra("tab_id", "9")
                .putExtra("revert_api", "").putExtra("tab_type", "9").putExtra("tab_name", "General Studies"));
        // Tiles, then a tile's subjects, then a subject's topics; the subject and topic screens
        // both use the combo_list id.
        waitFor(() -> destination(activity) == R.id.wildCourseTileFragment);
        assertEquals(List.of("Subjects", "Daily Quiz"), texts(list(activity, R.id.itemList), R.id.tile_title));

        tapRow(list(activity, R.id.itemList), 0);
        waitFor(() -> destination(activity) == R.id.wildCourseSubjectFragment);
        assertEquals(List.of("Polity", "Economy"), texts(list(activity, R.id.combo_list), R.id.course_name));

        tapRow(list(activity, R.id.combo_list), 0);
        waitFor(() -> destination(activity) == R.id.wildCourseTopicFragment);
        assertEquals(List.of("Constitution Basics", "Parliament"), texts(list(activity, R.id.combo_list), R.id.course_name));
        // The toolbar title follows the chosen subject.
        assertEquals("Polity", ((TextView) activity.findViewById(R.id.toolbarTitleTV)).getText().toString());
    }

    @Test
    public void myCoursesListTheSignedInUsersPurchases() throws Exception {
        // the "My Courses" card of HomeTabsFragment
        SubCatActivity activity = start(new Intent().putExtra("title", "My Courses").putExtra("isHomeType", "1"));
        // Waits for exactly two rows before checking their titles in order.
        waitFor(() -> destination(activity) == R.id.activeCourseFragment && rows(activity, R.id.myCourseList) == 2);
        assertEquals(List.of("Bank PO Quantitative Aptitude", "RRB NTPC Complete Course"),
                texts(list(activity, R.id.myCourseList), R.id.mycourseTitle));
    }

    @Test
    public void aCourseBannerOpensItsCourse() {
        // No backend here: the adapter builds the banner page inside a bare Activity's ViewPager,
        // and a type "1" ad with target_meta 301 opens course 301 directly.
        Advertisement ad = new Advertisement();
        ad.type = "1";
        ad.target_meta = "301";
        ad.title = "RRB NTPC";
        ad.url = "";
        // get() without setup is enough, since only the started intent is observed.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ViewPager pager = new ViewPager(host);
        View page = (View) new BannerPagerAdapter(host, List.of(ad)).instantiateItem(pager, 0);
        page.findViewById(R.id.parentLayout).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SubCatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("course_id_main"));
        assertTrue(opened.getBooleanExtra("direct_course_open", false));
    }

    @Test
    public void aSingleCategoryWithOneChildOpensItsCoursesDirectly() throws Exception {
        // all_cat is replaced so one category, Railways, has one child, RRB NTPC, a shape in which
        // the category lists are skipped.
        JSONObject content = standIn.backend.store().object("content");
        content.put("all_cat", new JSONArray()
                .put(new JSONObject().put("id", "2").put("parent_id", "0").put("master_type", "1").put("name", "Railways"))
                .put(new JSONObject().put("id", "5").put("parent_id", "2").put("master_type", "1").put("name", "RRB NTPC")));
        SubCatActivity activity = start(new Intent().putExtra("title", "RRB NTPC").putExtra("revert_api", "").putExtra("tab_id", "2"));
        // Lands straight on the course list with one course, without passing through the category
        // screens.
        waitFor(() -> destination(activity) == R.id.subCatCourseFragment && rows(activity, R.id.course_recycler) == 1);
        assertEquals(List.of("RRB NTPC Complete Course"), texts(list(activity, R.id.course_recycler), R.id.courseName));
    }
}
