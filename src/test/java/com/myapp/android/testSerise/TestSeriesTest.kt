/*
 * Robolectric tests of the test series, run against the StandIn rule's backend, from the
 * instructions popup through taking and submitting a test to the result and solution screens.
 * request sends one encrypted body through the app's NetworkCall and waits for the reply. answer
 * and saveAttempt build a saved attempt directly, and openResult uses it so the result screens
 * have data. startTest launches the test activity and waits until the first question's HTML is
 * loaded, while the page, questionText and option helpers find views inside the fragment
 * containers. Submitted attempts are read back from the backend store's test_series object.
 */
package com.myapp.android.testSerise

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.launcher.InstructionPopup
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.util.PrefsHelper
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.StandIn
import com.myapp.android.Screens.await
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.room.MyAppRoom
import com.myapp.android.testSerise.model.InstructionData
import com.myapp.android.utils.MyApp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import java.time.Duration

/** The test series through the stand-in: instructions, taking and submitting a test, result, solutions. */
@RunWith(RobolectricTestRunner::class)
class TestSeriesTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        // User "1" matches the user_id of the saved attempt and the Room lookup getTest("101",
        // "1").
        MyApp.userId = "1"
    }

    /** One request to the stand-in through the app's NetworkCall; returns the reply. */
    private fun request(call: (ApiService, String) -> Call<String>, body: Any): JSONObject {
        var reply: JSONObject? = null
        // getAPIB builds the call from the body, first serialized by Gson and then encrypted. A
        // success stores the reply; an error throws with the message.
        val callback = object : NetworkCall.ApiCallback {
            override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService) =
                call(service, EncryptionUtil.encrypt(Gson().toJson(body)))
            override fun SuccessCallBack(json: JSONObject, apiType: String?, typeApi: String?, show: Boolean) { reply = json }
            override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) { throw AssertionError(message) }
        }
        NetworkCall(callback, MyApp.instance).callApi("key", "", false, false)
        // The reply arrives asynchronously, so the await polls until the callback has set it.
        await { reply != null }
        return reply!!
    }

    /**
     * Each entry of chosen flags one option in order, with "1" meaning picked. For example, "0",
     * "1", "0", "0" picks the second of four options.
     */
    private fun answer(configId: String, section: String, state: String, vararg chosen: String) =
        JSONObject().put("config_id", configId).put("section_id", section).put("state", state)
            .put("answers", JSONArray(chosen)).put("on_screen", "30")

    /** Q1 and Q2 right (2 marks each), Q3 (multiple choice, "1,3") given 1 and 2, Q4 right (1 mark). */
    private fun saveAttempt() = request({ s, b -> s.saveTest(b) }, mapOf(
        "user_id" to "1", "test_id" to "101", "time_remain" to "300", "report" to "[]",
        "question_dump" to JSONArray(listOf(answer("c1", "1", "answered", "0", "1", "0", "0"),
            answer("c2", "1", "answered", "0", "0", "1", "0"), answer("c3", "2", "answered", "1", "1", "0", "0"),
            answer("c4", "2", "answered", "0", "1", "0", "0"))).toString()))

    /**
     * Set by startTest and used to recreate the test activity in the rotation test.
     */
    private lateinit var testController: ActivityController<TestSeriseActivity>

    private fun startTest(): TestSeriseActivity {
        // as StartTestAction sends it
        val intent = Intent(MyApp.instance, TestSeriseActivity::class.java).putExtra("test_id", "101")
            .putExtra("course_id", "5").putExtra("first_attempt", "0").putExtra("enddate", "")
            .putExtra("Lang", 1).putExtra("result_date", "0").putExtra("test_state", "0")
        testController = Robolectric.buildActivity(TestSeriseActivity::class.java, intent).setup()
        val activity = testController.get()
        // The first question, a number series, is loaded into a WebView, so the test waits for its
        // HTML rather than for a text view.
        await { questionText(activity).contains("2, 4, 8, 16") }
        return activity
    }

    /**
     * The !! fails at once if no fragment sits in the container.
     */
    private fun page(activity: FragmentActivity, container: Int) =
        activity.supportFragmentManager.findFragmentById(container)!!.requireView()

    private fun questionText(activity: FragmentActivity): String {
        // Each missing step returns an empty string, so await can poll before the fragment, its
        // view or the HTML exist.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.test_question_container) ?: return ""
        val web = fragment.view?.findViewById<WebView>(R.id.tv_question) ?: return ""
        return shadowOf(web).lastLoadDataWithBaseURL?.data ?: ""
    }

    private fun option(activity: FragmentActivity, container: Int, index: Int): View {
        val list = page(activity, container).findViewById<RecyclerView>(R.id.optionRecyclerview)
        // Option rows appear only after the list binds, so the holder is awaited before its
        // optionLayout is returned.
        await { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.optionLayout)
    }

    private fun next(activity: TestSeriseActivity, expected: String) {
        activity.findViewById<View>(R.id.btn_next).performClick()
        // Waiting for the expected text makes each next() return only after the page has changed.
        await { questionText(activity).contains(expected) }
    }

    private fun submitted(): JSONObject {
        // Attempts are kept in the test_series object of the store; the tests read the first one.
        val attempts = standIn.backend.store().`object`("test_series").getJSONArray("attempts")
        return attempts.getJSONObject(0)
    }

    @Test
    fun instructionsRefuseStartUntilTheBoxIsTicked() {
        val reply = request({ s, b -> s.getInstructions(b) }, EncryptionData().apply { test_id = "101"; course_id = "5" })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // as a live-test row passes it: course id, first attempt, result date, end date, state
        InstructionPopup.showInstructionPopup(host, Gson().fromJson(reply.getJSONObject("data").toString(),
            InstructionData::class.java), "5", "1", "0", "", "0")
        val dialog = InstructionPopup.quizBasicInfoDialog
        // Four questions worth 2, 2, 1 and 1 marks give the 6.0 total.
        assertEquals("4", dialog.findViewById<TextView>(R.id.numQuesValueTV).text)
        assertEquals("6.0", dialog.findViewById<TextView>(R.id.marksTextValueTV).text)

        dialog.findViewById<View>(R.id.startQuizBtn).performClick()
        // Without the tick, the checkbox gets an error and no activity starts.
        assertEquals("Please Select This CheckBox", dialog.findViewById<CheckBox>(R.id.check_box).error)
        assertNull(shadowOf(host).nextStartedActivity)

        dialog.findViewById<CheckBox>(R.id.check_box).isChecked = true
        // A second of main-looper time passes before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.startQuizBtn).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(TestSeriseActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("test_id"))
        // The popup passes on the test id and a language extra of 1.
        assertEquals(1, started.getIntExtra("Lang", 0))
    }

    @Test
    fun aTestShowsItsFirstQuestionAndNextMovesOn() {
        val activity = startTest()
        assertEquals("Banking Mock Test 1", activity.findViewById<TextView>(R.id.toolbarTitleTV).text)
        assertEquals("1", page(activity, R.id.test_question_container).findViewById<TextView>(R.id.qus_num).text)
        next(activity, "Which is not a fruit?")
        assertEquals("2", page(activity, R.id.test_question_container).findViewById<TextView>(R.id.qus_num).text)
    }

    @Test
    fun submittedAnswersGetTheStandInsScore() {
        val activity = startTest()
        // The options picked are: the second for Q1, the third for Q2, the first and second for
        // Q3, and the second for Q4. The last next, on the final question, opens the submit dialog
        // instead of a new question.
        option(activity, R.id.test_question_container, 1).performClick()
        next(activity, "Which is not a fruit?")
        option(activity, R.id.test_question_container, 2).performClick()
        next(activity, "Which numbers are prime?")
        option(activity, R.id.test_question_container, 0).performClick()
        option(activity, R.id.test_question_container, 1).performClick()
        next(activity, "7 x 8")
        option(activity, R.id.test_question_container, 1).performClick()
        activity.findViewById<View>(R.id.btn_next).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("4", dialog.findViewById<TextView>(R.id.tv_total_ques).text)
        assertEquals("4", dialog.findViewById<TextView>(R.id.tv_attempted).text)
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        await { shadowOf(activity).nextStartedActivity != null }
        // 5.0 = 2 (Q1) + 2 (Q2) + 1 (Q4). Q3, answered with 1 and 2 against the right answer of 1
        // and 3, adds nothing.
        assertEquals(5.0, submitted().getDouble("marks"), 0.0)
        // The third answer's flag at index 1 is "1", because the second option of Q3 was picked.
        assertEquals("1", submitted().getJSONArray("answers").getJSONObject(2).getJSONArray("answers")[1])
        // After the submit, the activity is finishing and the Room row for test 101 and user 1 has
        // status "1".
        assertTrue(activity.isFinishing)
        assertEquals("1", MyAppRoom.getInstance().testDao().getTest("101", "1").status)
    }

    @Test
    fun theTimersEndSavesTheTest() {
        val activity = startTest()
        // Advances the main looper's clock by eleven minutes, so the countdown runs out and the
        // time-over dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        val timeOut = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.time_over_message), shadowOf(timeOut).message)
        timeOut.getButton(Dialog.BUTTON_NEGATIVE).performClick()
        await { shadowOf(activity).nextStartedActivity != null }
        // Saving at time-out leaves at most one second remaining, and the never-opened fourth
        // question is saved as not_visited.
        assertTrue(submitted().getString("time_remain").toInt() <= 1)
        assertEquals("not_visited", submitted().getJSONArray("answers").getJSONObject(3).getString("state"))
    }

    @Test
    fun aReportedQuestionTravelsWithTheSave() {
        // User "7" is the id the report must carry.
        PrefsHelper.getInstance().saveUser(Data().apply { id = "7" })
        val activity = startTest()
        activity.findViewById<View>(R.id.reportBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = activity.supportFragmentManager.findFragmentByTag("RatingDialog")!!.requireView()
        val reasons = report.findViewById<RecyclerView>(R.id.report_rv)
        await { reasons.findViewHolderForAdapterPosition(0) != null }
        // The first reason is "Question is incorrect". The message is typed with spaces around it
        // and sent trimmed.
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parent).performClick()
        report.findViewById<EditText>(R.id.msg_et).setText(" The sequence is unclear ")
        report.findViewById<View>(R.id.send_report_btn).performClick()

        // Back opens the submit dialog. Submitting sends the report with the attempt, tied to the
        // first question's config_id c1.
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit).performClick()
        await { shadowOf(activity).nextStartedActivity != null }
        val sent = submitted().getJSONArray("report").getJSONObject(0)
        assertEquals("c1", sent.getString("config_id"))
        assertEquals("Question is incorrect", sent.getString("title"))
        assertEquals("The sequence is unclear", sent.getString("message"))
        assertEquals("7", sent.getString("user_id"))
    }

    @Test
    fun theInstructionsAndTheReportDialogOutliveARotation() {
        val reply = request({ s, b -> s.getInstructions(b) }, EncryptionData().apply { test_id = "101"; course_id = "5" })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        InstructionPopup.showInstructionPopup(host.get(), Gson().fromJson(reply.getJSONObject("data").toString(),
            InstructionData::class.java), "5", "1", "0", "", "0")
        shadowOf(Looper.getMainLooper()).idle()
        // The host is recreated while the popup is open; this part of the test passes if
        // recreation completes.
        host.recreate()

        startTest().findViewById<View>(R.id.reportBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report dialog is opened and then the test activity is recreated; afterwards no
        // RatingDialog fragment remains.
        val turned = testController.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("RatingDialog"))
    }

    private fun openResult(): MyAppTestResult {
        // The attempt is saved first, so the result screens have a score to show.
        saveAttempt()
        // as TestSeriseActivity opens it after a save
        val intent = Intent(MyApp.instance, MyAppTestResult::class.java).putExtra("test_id", "101")
            .putExtra("course_id", "5").putExtra("name", "Banking Mock Test 1").putExtra("first_attempt", "1")
        val result = Robolectric.buildActivity(MyAppTestResult::class.java, intent).setup().get()
        // The result fragments are found by the views they hold, since the score card is the one
        // that contains myPercenatge.
        await { result.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.myPercenatge) != null } }
        return result
    }

    private fun scoreCard(result: MyAppTestResult) =
        result.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.myPercenatge) != null }.requireView()

    @Test
    fun theResultPagesShowTheScore() {
        val result = openResult()
        val card = scoreCard(result)
        // 83.33 is 5 of 6 marks as a percentage. Three correct questions give 5.0 marks, and the
        // wrong Q3 is worth 1.0.
        assertEquals("83.33", card.findViewById<TextView>(R.id.myPercenatge).text.toString())
        assertEquals("3", card.findViewById<TextView>(R.id.correct_txtvalue).text.toString())
        assertEquals("5.0\nMarks", card.findViewById<TextView>(R.id.marks_correctValue).text.toString())
        assertEquals("1.0\nMarks", card.findViewById<TextView>(R.id.marks_IncorrectValue).text.toString())
        // The only attempt ranks first.
        assertEquals("1 st", card.findViewById<TextView>(R.id.myRank).text.toString())

        // Page 2 of the pager is the summary. The fragment is awaited, since the pager may create
        // it after the page changes.
        result.findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        await { result.supportFragmentManager.fragments.any { it is app.scorecard.SummaryFragment && it.view != null } }
        val summary = result.supportFragmentManager.fragments.first { it is app.scorecard.SummaryFragment }.requireView()
        assertEquals("Marks: 5.00 / 6.00", summary.findViewById<TextView>(R.id.listTitle).text.toString())
    }

    @Test
    fun solutionsShowTheRightOptionAndTheExplanation() {
        val result = openResult()
        // the score card's "incorrect" card opens the solutions at the first wrong question (Q3)
        scoreCard(result).findViewById<View>(R.id.cvrIncorrect).performClick()
        val intent = shadowOf(result).nextStartedActivity
        val solutions = Robolectric.buildActivity(ViewSolutionActivityNew::class.java, intent).setup().get()
        await { solutions.supportFragmentManager.findFragmentById(R.id.solution_container)?.view != null }
        // Reads the solid color of an option's GradientDrawable background.
        val color = { index: Int ->
            ((option(solutions, R.id.solution_container, index).background as GradientDrawable).color!!.defaultColor)
        }
        // For Q3, whose right answer is 1 and 3, options 0 and 2 show the right color, and option
        // 1, picked but wrong, shows the wrong color.
        assertEquals(solutions.getColor(R.color.option_right), color(0))
        assertEquals(solutions.getColor(R.color.option_wrong), color(1))
        assertEquals(solutions.getColor(R.color.option_right), color(2))
        val explanation = page(solutions, R.id.solution_container).findViewById<WebView>(R.id.questionSolution)
        // The explanation is HTML loaded into a WebView, so the shadow's last loaded data is
        // searched.
        assertTrue(shadowOf(explanation).lastLoadDataWithBaseURL.data.contains("2 and 5 have no divisors"))
    }
}
