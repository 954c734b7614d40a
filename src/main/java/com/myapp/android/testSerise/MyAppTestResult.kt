/*
 * Shows the result of a finished test. onCreate reads the test's ids and type from the intent. It
 * then either scores a generated test on the device or asks the server for the report through
 * NetworkCall, which builds the request with getAPIB and returns the reply to SuccessCallBack.
 * Both paths fill the report field before showReport creates the three-page pager. openSolutions
 * writes that report to preferences under "testresult" before starting ViewSolutionActivityNew,
 * which reads it back from there, so the write has to come first.
 */
package com.myapp.android.testSerise

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog
import app.extensions.showToast
import app.launcher.ResultTabConfigurator
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.testseries.adapter.TestPagerAdapter2
import app.util.AppUtils
import app.util.PrefsHelper
import app.utils.EncryptionUtil
import app.validity.SocialLinks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.testSerise.model.Answers
import com.myapp.android.testSerise.model.ResultTestSeries_Report
import com.myapp.android.testSerise.model.TestSections
import com.myapp.android.testSerise.model.TestseriesBase
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import retrofit2.Call
import java.util.Locale

/**
 * A test's result (extras test_id, course_id, name, first_attempt): test/get_test_result gives
 * the report (for type "CreateTest" it is scored here), shown on three pages (score card, section
 * review, summary with the leaderboard); Solutions opens the solved questions.
 */
class MyAppTestResult : MyAppBaseActivity(), NetworkCall.ApiCallback {

    /**
     * Stays null until createTestReport or SuccessCallBack sets it. While it is null, showSection
     * and openSolutions return without doing anything, so the Solutions button does nothing until
     * the report arrives.
     */
    var report: ResultTestSeries_Report? = null

    /** "1" (a first attempt) shows the rank and the number of candidates on the score card. */
    var mode = ""
    /**
     * testId and courseId go into the get_test_result request, and testName is shown in the
     * toolbar and passed on to the solutions screen.
     */
    private var testId = ""
    private var courseId = ""
    private var testName = ""
    /**
     * Holds the "type" extra. The value "CreateTest" makes onCreate score the test locally instead
     * of calling the server.
     */
    private var type = ""

    /**
     * Gives read access to the intent's type to code that holds this activity.
     */
    fun testType(): String = type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_result)
        // A missing extra becomes "" rather than null, so every later string use of these fields
        // needs no null check.
        testId = intent.getStringExtra("test_id") ?: ""
        courseId = intent.getStringExtra("course_id") ?: ""
        testName = intent.getStringExtra("name") ?: ""
        mode = intent.getStringExtra("first_attempt") ?: ""
        type = intent.getStringExtra("type") ?: ""
        findViewById<TextView>(R.id.toolbarTitleTV).text = testName
        findViewById<ImageView>(R.id.iv_back).setOnSafeClickListener(500) { finish() }
        findViewById<TextView>(R.id.btn_solution).setOnSafeClickListener(500) { openSolutions(0) }
        if (type == "CreateTest") {
            // Lang falls back to 1 and time to 0 when the extras are absent. time is in
            // milliseconds and createTestReport turns it into whole minutes.
            report = createTestReport(intent.getIntExtra("Lang", 1), intent.getLongExtra("time", 0))
            showReport()
        } else {
            // The reply arrives in SuccessCallBack or ErrorCallBack, and no pager adapter exists
            // until a successful reply.
            NetworkCall(this, this).callApi(GET_TEST_RESULT, "", true, false)
        }
    }

    /**
     * A generated test taken outside a course: scored here from the test and the answers that
     * CreateTestSeries left in SocialLinks, a mark for each question whose chosen options are
     * exactly its answer ("2" or "1,3", counted from 1).
     */
    private fun createTestReport(lang: Int, millis: Long): ResultTestSeries_Report {
        // Needs SocialLinks to hold the test JSON and the answers JSON before this screen opens,
        // because both are parsed here with no fallback.
        val test = Gson().fromJson(SocialLinks.testSeriesJson, TestseriesBase::class.java).data
        val answers = Gson().fromJson(SocialLinks.answersJson, Array<Answers>::class.java)
        val responses = test.question_response
        for ((i, response) in responses.withIndex()) {
            // answers has one flag per option, and the index of each "1" becomes an option number
            // counted from 1. For example, ["0","1","0","1"] gives {"2","4"}.
            val chosen = response.answers.indices.filter { response.answers[it] == "1" }.map { "${it + 1}" }.toSet()
            // The comparison is between sets, so order and spaces in the answer do not matter: "4,
            // 2" gives {"4","2"}, which equals {"2","4"}. A question whose state is not "answered"
            // counts as wrong even if some flags are set.
            val right = response.state == "answered" && chosen == response.answer.split(",").map { it.trim() }.toSet()
            response.isCorrect = if (right) 1 else 0
            // The Hindi list is matched by index and gets the same mark. getOrNull skips any index
            // past the end of that list, and a null list is skipped entirely.
            test.question_response_hindi?.getOrNull(i)?.isCorrect = response.isCorrect
        }
        val total = responses.size
        val attempted = responses.count { it.state == "answered" }
        // Counts the isCorrect values written by the loop above, so this line must come after that
        // loop.
        val correct = responses.count { it.isCorrect == 1 }
        val data = ResultTestSeries_Report.Data()
        data.lang_id = lang.toString()
        data.font_setting = test.testBasic.font_setting
        data.question_response = responses
        data.question_response_hindi = test.question_response_hindi
        data.marks = correct.toString()
        data.total_marks = total.toString()
        // For example, 7 right out of 10 gives "70.00", and a test with no questions gives "0.00"
        // instead of dividing by zero. Locale.US keeps the decimal point as ".".
        data.percentage = String.format(Locale.US, "%.2f", if (total == 0) 0.0 else 100.0 * correct / total)
        data.correct_count = correct.toString()
        // Every right answer is also an answered one, so wrong equals answered minus right. For
        // example, 10 questions with 8 answered and 6 right give 2 wrong and 2 not attempted.
        data.incorrect_count = (attempted - correct).toString()
        data.non_attempt = (total - attempted).toString()
        data.total_questions = total.toString()
        // Integer division rounds down, so 150000 ms gives "2".
        data.time_in_mins = (millis / 60000).toString()
        data.top_ten_list = emptyList()
        val section = TestSections()
        // All questions are reported under a single section that takes the name of the test's
        // first section, so the test needs at least one section.
        section.name = test.testSections[0].name
        section.noOfQuestions = total.toString()
        // Each question is worth one mark, so the user's marks equal the number of right answers.
        section.marksPerQuestion = "1"
        section.userMarks = correct.toString()
        // Accuracy is measured against attempted questions, not the total. For example, 6 right
        // out of 8 attempted gives "75.00", and no attempts gives "0".
        section.accuracy = if (attempted == 0) "0" else String.format(Locale.US, "%.2f", 100.0 * correct / attempted)
        section.totalAttempt = attempted
        section.rightAnswered = correct
        // The on_screen values are summed as seconds, and an empty or non-numeric value counts as
        // 0.
        section.timeSpent = answers.sumOf { it.on_screen.toIntOrNull() ?: 0 }
        data.test_sections = listOf(section)
        return ResultTestSeries_Report().also { it.status = "true"; it.data = data }
    }

    /**
     * Opens the solutions at the first question of a score-card group: "0" right, "1" wrong,
     * "2" left unanswered.
     */
    fun showSection(section: String) {
        // Does nothing until a report exists.
        val questions = report?.data?.question_response ?: return
        // Uses the same grouping as the scoring: "0" means isCorrect 1, "1" means answered with
        // any other mark, and any other value, such as "2", means not answered.
        val position = questions.indexOfFirst {
            when (section) {
                "0" -> it.isCorrect == 1
                "1" -> it.state == "answered" && it.isCorrect != 1
                else -> it.state != "answered"
            }
        }
        // indexOfFirst returns -1 when no question fits the group, which shows the toast instead
        // of opening an empty solutions screen.
        if (position < 0) showToast(getString(R.string.no_question_in_group)) else openSolutions(position)
    }

    private fun openSolutions(position: Int) {
        val data = report?.data ?: return
        // commit writes synchronously, so the JSON is already stored when ViewSolutionActivityNew
        // reads "testresult" in its onCreate. The JSON includes the isCorrect values set during
        // local scoring.
        PrefsHelper.getInstance().editor.putString("testresult", Gson().toJson(report)).commit()
        val intent = Intent(this, ViewSolutionActivityNew::class.java)
        intent.putExtra("name", testName)
        // lang_id may hold a list such as "2,1", and only its first entry is used, giving 2 in
        // that example. A first entry that is not a number gives 1.
        intent.putExtra("Lang", data.lang_id.split(",")[0].toIntOrNull() ?: 1)
        intent.putExtra("position", position)
        AppUtils.startActivityWithAnim(intent, this)
    }

    private fun showReport() {
        val pager = findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = TestPagerAdapter2(supportFragmentManager, lifecycle, 3, 0)
        // Links the tabs to the pager, taking one title per page from R.array.result_tabs.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tab_layout), pager,
            ResultTabConfigurator(resources.getStringArray(R.array.result_tabs))
        ).attach()
    }

    /**
     * This screen makes only one kind of request, so apiType is not checked. service must be
     * non-null.
     */
    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService?): Call<String>? {
        val data = EncryptionData()
        data.setUser_id(MyApp.userId)
        data.setTest_id(testId)
        data.setCourse_id(courseId)
        // The user, test and course ids are serialized to JSON, encrypted, and sent as one string.
        return service!!.getTestResult(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonobject: JSONObject?, apiType: String?, typeApi: String?, showprogress: Boolean) {
        // Any reply whose status is not "true", including a null reply, goes to showAuthDialog
        // with its auth_code and message.
        if (jsonobject?.optString("status") == "true") {
            // The whole reply is parsed, so its "data" object becomes report.data.
            report = Gson().fromJson(jsonobject.toString(), ResultTestSeries_Report::class.java)
            showReport()
        } else {
            showAuthDialog(jsonobject?.optString("auth_code"), jsonobject?.optString("message"), false)
        }
    }

    override fun ErrorCallBack(jsonstring: String?, apiType: String?, typeApi: String?) {
        // Shows the error text. The pager stays without an adapter.
        showToast(jsonstring)
    }

    companion object {
        private const val GET_TEST_RESULT = "https://testapi.example/index.php/api/test/get_test_result"
    }
}
