/*
 * Walks the create-your-own-test flow under Robolectric against StandIn's backend. The setup signs
 * in and waits for the ThemeActivity home list. openChapters builds SubCatActivity with isHomeType
 * 1092; generate then picks English and two chapters, fills question counts and a time, and
 * returns the Intent the app starts. submitAfterFirstRightAnswer runs that test, answers the first
 * question and submits. The tests cover the proceed checks, the questions drawn from the backend's
 * question bank, the result screen's figures, and the attempt saved in the backend store.
 */
package com.myapp.android.createTest

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.myapp.android.R
import com.myapp.android.Screens.click
import com.myapp.android.StandIn
import com.myapp.android.Screens.await
import com.myapp.android.createTest.activity.CreateTestSeries
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Create your own test through the stand-in: chapters, counts, the generated test and its result. */
@RunWith(RobolectricTestRunner::class)
class CreateTestTest {

    @get:Rule
    val standIn = StandIn()

    /** The home, whose reply gives the course of the create-test chapters. */
    @Before
    fun openTheHome() {
        standIn.signIn()
        val shell = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        await { shell.findViewById<RecyclerView>(R.id.mainCatList).adapter?.itemCount ?: 0 > 0 }
        // the shell's permission request is not this job's
        shadowOf(shell).clearNextStartedActivities()
    }

    /** The bottom menu's "create test" item: SubCatActivity with isHomeType 1092, chapters listed. */
    private fun openChapters(): SubCatActivity {
        // isHomeType is passed as the string 1092, not as an int.
        val intent = Intent(MyApp.instance, SubCatActivity::class.java).putExtra("title", "Create Test")
            .putExtra("isHomeType", "1092")
        val activity = Robolectric.buildActivity(SubCatActivity::class.java, intent).setup().get()
        // A bound view holder at position 2 means rows 0 to 2 exist, which
        // chooseEnglishAndChapters needs for the rows it ticks.
        await { activity.findViewById<RecyclerView>(R.id.createTestRV)?.findViewHolderForAdapterPosition(2) != null }
        return activity
    }

    /**
     * Returns the item view of a bound row; the !! fails the test if that row is not laid out.
     */
    private fun chapter(activity: SubCatActivity, row: Int) =
        activity.findViewById<RecyclerView>(R.id.createTestRV).findViewHolderForAdapterPosition(row)!!.itemView

    /** The language popup's first item, English. */
    private fun chooseEnglish(activity: SubCatActivity) {
        click(activity.findViewById(R.id.typeSpinner))
        // The typeSpinner click opens a PopupWindow whose content is a ListView. performItemClick
        // on child 0 then acts as a user's tap on that item.
        val menu = shadowOf(MyApp.instance).latestPopupWindow.contentView as ListView
        menu.performItemClick(menu.getChildAt(0), 0, 0)
    }

    private fun chooseEnglishAndChapters(activity: SubCatActivity) {
        chooseEnglish(activity)
        // Rows 0 and 2 are the two chapters whose ids generate's later check expects, 31 and 33.
        click(chapter(activity, 0).findViewById<CheckBox>(R.id.selectCB))
        click(chapter(activity, 2).findViewById<CheckBox>(R.id.selectCB))
    }

    @Test
    fun chaptersLoadAndProceedNeedsAChoice() {
        val activity = openChapters()
        assertEquals("1. Number System", chapter(activity, 0).findViewById<TextView>(R.id.questiontextTV).text)
        // Proceed before any choice: the language is checked first, so its toast shows even though
        // no chapter is ticked either.
        click(activity.findViewById(R.id.buttonProceed))
        assertEquals("Please select language first", ShadowToast.getTextOfLatestToast())

        chooseEnglish(activity)
        assertEquals("English", activity.findViewById<TextView>(R.id.typeSpinner).text.toString())
        click(activity.findViewById(R.id.buttonProceed))
        assertEquals("Please select atleast one subject", ShadowToast.getTextOfLatestToast())
        // The failed proceed leaves the nav controller on the chapter list's destination.
        assertEquals(R.id.createTestByCourseIdFragment, activity.navController.currentDestination!!.id)

        click(chapter(activity, 0).findViewById<CheckBox>(R.id.selectCB))
        // Ticking one box updates the counter text to 1.
        assertEquals("1 Chapters Selected", activity.findViewById<TextView>(R.id.topText).text)
        click(activity.findViewById(R.id.buttonProceed))
        assertEquals(R.id.createTestFragmentThree, activity.navController.currentDestination!!.id)
    }

    /** Chapters 31 and 33 in English, 3 easy and 1 medium question, 5 minutes: the intent for the test. */
    private fun generate(): Intent {
        val activity = openChapters()
        chooseEnglishAndChapters(activity)
        click(activity.findViewById(R.id.buttonProceed))
        // The easy field's hint is filled from the chosen chapters' reply, so up to 3 shows the
        // available counts have arrived.
        await { activity.findViewById<EditText>(R.id.easyCount)?.hint?.contains("up to 3") == true }
        activity.findViewById<EditText>(R.id.easyCount).setText("3")
        activity.findViewById<EditText>(R.id.hardCount).setText("2")
        activity.findViewById<EditText>(R.id.testTime).setText("5")
        click(activity.findViewById(R.id.createTestBtn))
        // Asking for 2 hard questions when only 1 exists puts an error on the field instead of
        // starting the test.
        assertEquals("Only 1 questions available", activity.findViewById<EditText>(R.id.hardCount).error)
        // The hard field is emptied and 1 medium question requested, so the test asks for 3 + 1 =
        // 4 questions.
        activity.findViewById<EditText>(R.id.hardCount).setText("")
        activity.findViewById<EditText>(R.id.mediumCount).setText("1")
        click(activity.findViewById(R.id.createTestBtn))
        // peek leaves the Intent queued, so nextStartedActivity on the next line can still take
        // it.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aGeneratedTestHasTheAskedQuestionsFromTheChosenChapters() {
        val intent = generate()
        assertEquals(CreateTestSeries::class.java.name, intent.component!!.className)
        // Lang is 1 for the English choice, and time is the 5 typed into testTime, passed as a
        // long.
        assertEquals(1, intent.getIntExtra("Lang", 0))
        assertEquals(5L, intent.getLongExtra("time", 0))
        // The question list sits at data.data inside the JSON string passed in createTestQuesData.
        val questions = JSONObject(intent.getStringExtra("createTestQuesData")!!).getJSONObject("data").getJSONArray("data")
        assertEquals(4, questions.length())
        val bank = standIn.backend.store().`object`("question_bank").getJSONArray("questions")
        for (i in 0 until questions.length()) {
            val id = questions.getJSONObject(i).getString("id")
            // Finds each returned question's bank entry by id; first throws if the id is missing
            // from the bank, which fails the test.
            val chapter = (0 until bank.length()).map { bank.getJSONObject(it) }.first { it.getString("id") == id }
            assertTrue(chapter.getString("subject_id") in setOf("31", "33"))
        }
    }

    private fun questionText(activity: CreateTestSeries): String {
        // Returns an empty string while the question fragment or its WebView is missing, so await
        // keeps polling instead of throwing.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.test_question_container) ?: return ""
        val web = fragment.view?.findViewById<WebView>(R.id.tv_question) ?: return ""
        // The question text is the HTML last given to loadDataWithBaseURL, or empty if nothing has
        // loaded yet.
        return shadowOf(web).lastLoadDataWithBaseURL?.data ?: ""
    }

    private fun submitAfterFirstRightAnswer(intent: Intent): CreateTestSeries {
        val test = Robolectric.buildActivity(CreateTestSeries::class.java, intent).setup().get()
        // Waits until the first question, the one about the smallest prime, has loaded.
        await { questionText(test).contains("smallest prime") }
        val options = test.supportFragmentManager.findFragmentById(R.id.test_question_container)!!
            .requireView().findViewById<RecyclerView>(R.id.optionRecyclerview)
        await { options.findViewHolderForAdapterPosition(1) != null }
        // Option position 1 is the answer this flow counts as right; the one correct answer in the
        // result tests comes from this tap.
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.optionLayout).performClick()
        // Back on the test screen opens a dialog rather than leaving, and its btn_submit submits
        // the attempt.
        test.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        await { shadowOf(test).peekNextStartedActivity() != null }
        return test
    }

    @Test
    fun itsSubmitReachesTheResult() {
        val intent = shadowOf(submitAfterFirstRightAnswer(generate())).nextStartedActivity
        assertEquals("CreateTest", intent.getStringExtra("type"))
        val result = Robolectric.buildActivity(MyAppTestResult::class.java, intent).setup().get()
        await { result.findViewById<TextView>(R.id.correct_txtvalue) != null }
        // One right answer out of 4 questions gives 1 / 4 = 25.00 percent, shown with two
        // decimals.
        assertEquals("1", result.findViewById<TextView>(R.id.correct_txtvalue).text.toString())
        assertEquals("4", result.findViewById<TextView>(R.id.totalQuestion).text.toString())
        assertEquals("25.00", result.findViewById<TextView>(R.id.myPercenatge).text.toString())
    }

    @Test
    fun aTestMadeInACourseIsSavedAndReportedByTheServer() {
        // as a course's content row passes it on ("fromwhere" layer3)
        val test = submitAfterFirstRightAnswer(generate().putExtra("location", "layer3"))
        val intent = shadowOf(test).nextStartedActivity
        assertEquals(MyAppTestResult::class.java.name, intent.component!!.className)
        // The first attempt stored under test_series must carry the result intent's test_id and
        // 1.0 marks for the one right answer.
        val attempt = standIn.backend.store().`object`("test_series").getJSONArray("attempts").getJSONObject(0)
        assertEquals(intent.getStringExtra("test_id"), attempt.getString("test_id"))
        assertEquals(1.0, attempt.getDouble("marks"), 0.0)
    }
}
