/*
 * Drives a course's own screens inside SubCatActivity, opened with direct_course_open, against the
 * backend behind StandIn. openCourse builds the activity and waits for CourseDetailsFragment. Each
 * test then finds a shown list holding a given text, taps the row at its nearest click listener,
 * and waits for the nav host's next fragment or a started Intent. Every wait goes through waitFor,
 * which alternates idling the main looper and sleeping until its condition holds or 20 seconds
 * pass, so replies from other threads can come back. closeScreens destroys the activity and closes
 * the static Room connection holder after each test.
 */
package com.myapp.android.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;
import com.myapp.android.StandIn;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.courses.fragment.ComboFragment;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.courses.fragment.CourseFaqFragment;
import com.myapp.android.courses.fragment.FolderFragment;
import com.myapp.android.courses.fragment.MyAppSeconLayer;
import com.myapp.android.courses.fragment.SubjectFragment;
import com.myapp.android.courses.fragment.TopicFragment;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;


/**
 * A course's own screens, reached as the course list opens a course (SubCatActivity with
 * direct_course_open), against the backend stand-in's seeded course 101 and combo 301.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CourseContentTest {

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Set by openCourse and read by closeScreens to shut the activity down; it stays null in a
     * test that fails before a course is opened.
     */
    private ActivityController<SubCatActivity> controller;
    private SubCatActivity activity;

    @After
    public void closeScreens() {
        if (controller != null) {
            // pause, stop and destroy run in lifecycle order, giving the activity its full
            // shutdown before the next test builds another.
            controller.pause().stop().destroy();
        }
        if (MyAppRoom.connectionHolder != null) {
            // Closing and nulling the static holder keeps this test's database connection from
            // carrying into the next test through the static field.
            MyAppRoom.connectionHolder.close();
            MyAppRoom.connectionHolder = null;
        }
    }

    @Test
    public void detailsOfACourseLoadWithBothTabs() {
        CourseDetailsFragment details = openCourse("101");
        TextView title = details.getBinding().courseTitle;
        // The title is filled only when the course reply arrives, so it is awaited rather than
        // asserted at once.
        waitFor(() -> "Bank PO Quantitative Aptitude".equals(title.getText().toString()));
        TabLayout tabs = details.getBinding().tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Course included", tabs.getTabAt(0).getText().toString());
        assertEquals("Overview", tabs.getTabAt(1).getText().toString());
        assertEquals("Course Code: QA-101", details.getBinding().authorName.getText().toString());
        // the included tab lists the tiles but the overview, which has its own tab
        RecyclerView tiles = waitForList(details.getView(), "Lessons");
        // The count comes from the adapter, so it includes tiles that have not been laid out yet.
        assertEquals(4, tiles.getAdapter().getItemCount());
        // rowWithText searches only laid-out children, so the list is scrolled to its end to bind
        // the FAQ tile before searching.
        scrollToEnd(tiles);
        assertNotNull(rowWithText(tiles, "FAQ"));
        assertTrue(rowWithText(tiles, "Overview") == null);
        // Loading the details also saves the course in Room under the key _101 for the current
        // user id.
        assertNotNull(MyAppRoom.getInstance().cartDao().getCourseDetail("_101", MyApp.userId));
        // the overview tab shows the overview tile's description
        details.getBinding().viewPager.setCurrentItem(1, false);
        View root = details.getView();
        // findText is called afresh on each poll because the overview page's views appear only
        // after the pager switch. The text must both exist and be shown on screen.
        waitFor(() -> findText(root, "About the course") != null && findText(root, "About the course").isShown());
    }

    @Test
    public void aComboListsItsCourses() {
        CourseDetailsFragment details = openCourse("301");
        // The combo tile is tapped through its row's listener; the combo's courses then load in a
        // ComboFragment of their own.
        click(waitForList(details.getView(), "Courses in the combo"), "Courses in the combo");
        ComboFragment combo = waitForScreen(ComboFragment.class);
        RecyclerView courses = waitForList(combo.getView(), "RRB NTPC Mathematics");
        assertNotNull(rowWithText(courses, "RRB NTPC Reasoning"));
    }

    @Test
    public void aFaqAnswerShowsWhenItsQuestionIsTapped() {
        CourseDetailsFragment details = openCourse("101");
        // The FAQ tile sits low in the tile list, so the list is scrolled first to bind its row
        // before it is searched.
        scrollToEnd(waitForList(details.getView(), "Lessons"));
        click(waitForList(details.getView(), "FAQ"), "FAQ");
        CourseFaqFragment faq = waitForScreen(CourseFaqFragment.class);
        RecyclerView questions = waitForList(faq.getView(), "How long can I use the course?");
        TextView answer = findText(questions, "For 365 days from the purchase.");
        // The answer's parent starts GONE, and the tap on the question is what should reveal it.
        assertEquals(View.GONE, ((View) answer.getParent()).getVisibility());
        findText(questions, "How long can I use the course?").performClick();
        // isShown checks every ancestor, so this holds only once the answer's hidden parent has
        // become visible.
        waitFor(() -> findText(questions, "For 365 days from the purchase.").isShown());
    }

    @Test
    public void subjectsThenTopicsLeadToATilePageOfItsVideosAndPdfs() {
        RecyclerView lessons = openLessons();
        assertNotNull(rowWithText(lessons, "Percentages: formula sheet"));
        assertNotNull(rowWithText(lessons, "What a percentage is"));
    }

    @Test
    public void aFolderOpensAndItsSubfolderToo() {
        CourseDetailsFragment details = openCourse("101");
        click(waitForList(details.getView(), "Notes Folder"), "Notes Folder");
        FolderFragment folder = waitForScreen(FolderFragment.class);
        RecyclerView rows = waitForList(folder.getView(), "Chapter notes");
        assertNotNull(rowWithText(rows, "Revision video"));
        click(rows, "Chapter notes");
        // The condition needs a FolderFragment that is not the first one, which is the subfolder
        // opened on top of it.
        waitFor(() -> currentScreen() != folder && currentScreen() instanceof FolderFragment);
        RecyclerView inner = waitForList(currentScreen().getView(), "Chapter 1 notes");
        // The subfolder lists only its own rows, so the parent folder's Revision video must be
        // absent.
        assertTrue(rowWithText(inner, "Revision video") == null);
    }

    @Test
    public void aVideoRowAsksForItsMetaSourceAndOpensThePlayer() throws Exception {
        click(openLessons(), "Percentages: the basics");
        Intent player = waitForStarted();
        assertEquals(AwsExoActivity.class.getName(), player.getComponent().getClassName());
        // The meta extra is a JSON string, and its data.link must use the backend's port. This
        // shows the player got the source the app requested from this server.
        assertEquals("http://127.0.0.1:" + standIn.backend.port() + "/media/1101.mp4",
                new JSONObject(player.getStringExtra("meta")).getJSONObject("data").getString("link"));
    }

    @Test
    public void aPdfRowOpensTheViewerWithItsFile() {
        click(openLessons(), "Percentages: formula sheet");
        Intent viewer = waitForStarted();
        assertEquals(PdfViewerLocale.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1102", viewer.getStringExtra("id"));
        assertEquals("http://127.0.0.1:" + standIn.backend.port() + "/files/1102.pdf", viewer.getStringExtra("url"));
        assertEquals("101_101", viewer.getStringExtra("course_id"));
        assertTrue(viewer.getBooleanExtra("download_available", false));
    }

    @Test
    public void aTestRowOpensItsInstructionsAndThenTheTestWithItsId() {
        CourseDetailsFragment details = openCourse("101");
        click(waitForList(details.getView(), "Practice Tests"), "Practice Tests");
        // Any new screen with a created view is accepted here, since the Practice Tests screen's
        // type is not named.
        waitFor(() -> currentScreen() != details && currentScreen().getView() != null);
        click(waitForList(currentScreen().getView(), "Banking Mock Test 1"), "Banking Mock Test 1");
        // Requiring a check_box view tells the instructions dialog apart from whatever other
        // dialog might be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.check_box) != null);
        Dialog instructions = ShadowDialog.getLatestDialog();
        ((CheckBox) instructions.findViewById(R.id.check_box)).setChecked(true);
        instructions.findViewById(R.id.startQuizBtn).performClick();
        Intent test = waitForStarted();
        assertEquals(TestSeriseActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("101", test.getStringExtra("test_id"));
    }

    @Test
    public void aLockedVideoOfACourseNotBoughtAsksToBuyIt() {
        click(openLessons(), "Percentages: advanced");
        View content = activity.findViewById(android.R.id.content);
        waitFor(() -> findText(content, "Buy the course to open this content") != null);
        // A locked row shows the buy message instead of starting an activity, so no Intent may be
        // waiting.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    /** Subjects, then topics, then the tile page of the Lessons tile of course 101. */
    private RecyclerView openLessons() {
        // Each step waits for the next fragment and a list showing the wanted row before tapping,
        // so every tap lands on a bound row.
        CourseDetailsFragment details = openCourse("101");
        click(waitForList(details.getView(), "Lessons"), "Lessons");
        SubjectFragment subjects = waitForScreen(SubjectFragment.class);
        click(waitForList(subjects.getView(), "Arithmetic"), "Arithmetic");
        TopicFragment topics = waitForScreen(TopicFragment.class);
        click(waitForList(topics.getView(), "Percentages"), "Percentages");
        MyAppSeconLayer layer = waitForScreen(MyAppSeconLayer.class);
        return waitForList(layer.getView(), "Percentages: the basics");
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, then idles 100 ms of looper time so the layout
        // pass binds the rows at the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The course as a course card opens it. */
    private CourseDetailsFragment openCourse(String courseId) {
        // The extras match a course card's open: direct_course_open set, an empty parent id, and a
        // display name built from the id.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.myapp.android", SubCatActivity.class.getName())
                .putExtra("direct_course_open", true)
                .putExtra("course_id_main", courseId)
                .putExtra("course_parent_id", "")
                .putExtra("course_name", "Course " + courseId);
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // exists when waitForScreen looks for it.
        controller = Robolectric.buildActivity(SubCatActivity.class, intent).setup();
        activity = controller.get();
        return waitForScreen(CourseDetailsFragment.class);
    }

    private Fragment currentScreen() {
        // The current screen is the nav host's primary navigation fragment in its child fragment
        // manager, which changes with each navigation.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends Fragment> T waitForScreen(Class<T> type) {
        // Both the type and a created view are required, so callers can use getView() straight
        // away.
        waitFor(() -> type.isInstance(currentScreen()) && currentScreen().getView() != null);
        return type.cast(currentScreen());
    }

    private Intent waitForStarted() {
        // A one-element array lets the lambda keep the Intent it found, since captured locals must
        // be effectively final. This matters because getNextStartedActivity removes the intent it
        // returns.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The shown list under the view that has a row with the text. */
    private RecyclerView waitForList(View root, String text) {
        RecyclerView[] list = new RecyclerView[1];
        // Same array pattern: the lambda stores the list it finds, and the wait ends when that
        // list is non-null.
        waitFor(() -> (list[0] = listWith(root, text)) != null);
        return list[0];
    }

    /** The innermost shown list (not a pager's) that has a row with the text. */
    private static RecyclerView listWith(View view, String text) {
        // Children are searched before the view itself, so a list nested inside another list's row
        // wins over the outer one. This includes a page's list inside a pager's own RecyclerView.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // isShown excludes lists on hidden pages or inside GONE containers, even when they hold a
        // matching row.
        if (view instanceof RecyclerView && view.isShown() && rowWithText((RecyclerView) view, text) != null) {
            return (RecyclerView) view;
        }
        return null;
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Only laid-out children are checked, so a row scrolled out of view or not yet bound is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // The match is on the whole text; a TextView that merely contains the string does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row's text where its adapter listens: the nearest view with a click listener. */
    private static void click(RecyclerView list, String text) {
        // Starts at the text and climbs to the first ancestor with a click listener, since the
        // adapter may set it on the row or a container rather than the text.
        View view = findText(list, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            // fail throws an AssertionError, so performClick below is never reached with a null
            // view.
            fail("no tap on " + text);
        }
        view.performClick();
    }

    /** Runs the main looper (and lets the requests on other threads come back) until it holds. */
    private static void waitFor(Supplier<Boolean> condition) {
        // Sets a 20 second wall-clock budget. Each turn runs 50 ms of looper time, then sleeps 20
        // ms of real time so other threads can finish their requests.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError, so the test fails instead of
                // carrying on without the wait.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
