/*
 * Runs a timed, sectioned test. On create it reads the intent extras and requests the test data.
 * The reply is parsed with Gson, its questions are grouped per section (with second-language text
 * when two language ids are present) and a countdown starts. The Next and Previous buttons and
 * section taps go through skipQuestion, standinQuestion and removeFragment, which swap cloned
 * questions into the sections lists, refresh the dot adapter and show a QuestionFragment, while
 * currentSectionIndex and currentQuestionIndex track the question on screen. Back, the back icon
 * and Next on the final question open a summary dialog, and submitting there makes saveTestResult
 * fill postParams for getAPIB to encrypt and send. A successful save records the attempt in Room
 * and then either opens the result screen or shows the result date.
 */
package com.myapp.android.testSerise

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.validity.SocialLinks
import app.databinding.TestSeriseBinding
import app.databinding.TestSubmitDialogBinding
import app.quiz.model.QuestionOption
import app.launcher.TestCancelListener
import app.launcher.TestCountDownTimer
import app.launcher.TestExitClickListener
import app.launcher.TestSectionListener
import app.launcher.TestSeriesBottomSheetListener
import app.testseries.adapter.SectionAdapter
import app.testseries.adapter.TestSectionAdapter
import app.testseries.adapter.TestSeriesDotAdapter
import app.scorecard.QuestionFragment
import app.report.dialog.ReportQuestionDialog
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.testSerise.model.Answers
import com.myapp.android.testSerise.model.ModelReportPojo
import com.myapp.android.testSerise.model.Question
import com.myapp.android.testSerise.model.TestSection
import com.myapp.android.testSerise.model.TestseriesBase
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.TestTable
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * Serves as its own network callback, section-tap listener and click listener for the clear, next
 * and previous buttons, so every path in this class runs on this one instance and its shared
 * fields.
 */
class TestSeriseActivity : MyAppBaseActivity(), NetworkCall.ApiCallback, TestSectionListener,
    View.OnClickListener {

    private var _binding: TestSeriseBinding? = null
    /**
     * Valid only between onCreate and onDestroy; onDestroy sets the backing field to null, so
     * reading binding after that throws.
     */
    val binding get() = _binding!!
    private var apiHelper: NetworkCall? = null
    private lateinit var sectionAdapter: TestSectionAdapter
    private lateinit var dotAdapter: TestSeriesDotAdapter
    private var testId = ""
    /**
     * Holds the per-section question lists. Navigation never edits a question in place: it clones
     * the question, puts the clone into a copied list and assigns that list back to the section.
     */
    private var sections: List<TestSection>? = ArrayList()
    /**
     * Filled by saveTestResult and read by getAPIB when the save request is built, so it must be
     * complete before the save call is made.
     */
    private var postParams = HashMap<String, String>()
    /**
     * Shared with ReportQuestionDialog when a question is reported, and later serialized into the
     * "report" save parameter.
     */
    private var reportList: MutableList<ModelReportPojo> = ArrayList()

    /**
     * Language code, 1 by default or taken from the "Lang" extra. The change-language icon toggles
     * it between 1 and 2, and it is sent as lang_used on save.
     */
    var language = 1

    lateinit var watchlist: BottomSheetDialog
    /**
     * Seconds part of the value most recently formatted by formatSeconds.
     */
    private var secondsPart: Int = 0
    private var courseId = ""
    /**
     * Result date in seconds since the epoch as text; "0" when the extra is absent.
     * showPopupResult_date multiplies it by 1000.
     */
    private var resultDate = ""
    var testSeriesBase: TestseriesBase? = null
    /**
     * Index into the current section's question list. removeFragment and onClickSectionItem update
     * it.
     */
    var currentQuestionIndex = 0
    private lateinit var fragment: Fragment
    private var timer: CountDownTimer? = null
    /**
     * Assigned only in onClickSectionItem. While it is null, Next never treats the shown question
     * as the last one, and changeTextOfNextButton keeps the Next label.
     */
    private var currentQuestions: List<Question>? = null
    var currentSectionIndex = 0
    /**
     * "1" marks a first attempt. That enables the end-time check on load and sets
     * SocialLinks.testSubmitted after a successful save.
     */
    private var firstAttempt = ""
    /**
     * End of the attempt window in seconds, compared against MyApp.lastTime / 1000; 0 means no end
     * time.
     */
    private var endTime = 0L
    var isMultiLanguage = false
    private var timeRemainingMillis = 0L
    /**
     * These five counters are reset and recomputed by getAndSetTotalAnswer every time the summary
     * dialog is built.
     */
    private var totalQuestionCount: Int = 0
    private var answeredCount: Int = 0
    private var unansweredCount: Int = 0
    private var markedForReviewCount: Int = 0
    private var notVisitedCount: Int = 0

    /*app error*/
    override fun ErrorCallBack(errorBodyResponse: String?, url: String?, responseValue: String?) {
        // Only the error body is shown, as a toast; the url and response value are ignored.
        errorBodyResponse?.let { showToast(it) }
    }

    /**
     * The back key does not leave the test directly; it opens the same submit summary as the back
     * icon.
     */
    override fun onBackPressed() {
        showSubmitTestDialog()
    }

    /**
     * Responses are told apart by the request URL: the first branch loads and lays out the test,
     * the second handles a completed save.
     */
    override fun SuccessCallBack(
        jsonObject: JSONObject?,
        url: String?,
        dataBody: String?,
        any: Boolean
    ) {
        if (url == "https://testapi.example/index.php/api/test/get_test_data") {
            if (jsonObject != null) {
                // The status is compared as the text "true". Any other value shows the auth dialog
                // with the reply's auth_code (or "" when absent) and its message.
                if (jsonObject.optString("status") == "true") {
                    try {
                        val gson = Gson()
                        testSeriesBase =
                            gson.fromJson(jsonObject.toString(), TestseriesBase::class.java)
                        // If the section list is missing, the non-null assertion throws here; the
                        // catch below turns that, like any parse error, into the generic toast.
                        if (testSeriesBase?.data?.testSections?.size!! > 0) {

                            binding.parentTestLayout.visibility = View.VISIBLE
                            sections = testSeriesBase?.data?.testSections
                            // The first section starts active so the section adapter opens on it.
                            sections?.get(0)?.status = true

                            //check language count in json
                            if (testSeriesBase?.data?.testBasic?.langId?.size == 2) {

                                // With two language ids, every English question is paired with the
                                // entry at the same index in the Hindi list.
                                isMultiLanguage = true
                                testLangViewModel.setLanguage(language)
                                MultilLangGetAllQuestionList(
                                    testSeriesBase?.data?.questions,
                                    testSeriesBase?.data?.questionsHindi
                                )
                            } else {
                                isMultiLanguage = false
                                // With one language, the English list is used when it has items;
                                // otherwise the Hindi list fills the same fields.
                                if (testSeriesBase?.data?.questions!!.size > 0) {
                                    getAllQuestionList(testSeriesBase?.data?.questions)

                                } else {
                                    getAllQuestionList(testSeriesBase?.data?.questionsHindi)
                                }
                            }
                            // Full duration in milliseconds, e.g. 90 minutes gives 90 × 60000 =
                            // 5,400,000 ms.
                            timeRemainingMillis = testSeriesBase?.data?.testBasic?.timeInMins?.toLong()
                                ?.times(60000) // Convert minutes to milliseconds
                                ?: 0
                            // On a first attempt with an end time, the seconds left until endTime
                            // replace the full duration when they are fewer. Example: a 60-minute
                            // test is 3600 s; if endTime − lastTime/1000 = 1800, the timer gets
                            // 1,800,000 ms, and if it is 5000 the full 3,600,000 ms stay.
                            if (firstAttempt == "1") {
                                if (endTime != 0L) {
                                    if (endTime - (MyApp.lastTime / 1000) < testSeriesBase?.data?.testBasic?.timeInMins!!
                                            .toLong() * 60 // Seconds in a minute
                                    ) {
                                        timeRemainingMillis =
                                            (endTime - (MyApp.lastTime / 1000)) * 1000
                                    }
                                }
                            } else {
                                // Attempts other than the first always get the full duration.
                                timeRemainingMillis = testSeriesBase?.data?.testBasic?.timeInMins
                                    ?.toLong()?.times(60 * 1000 // Convert minutes to milliseconds
                                    ) ?: 0
                            }

                            binding.ivChangeLang.isVisible = isMultiLanguage
                            binding.toolbarTitleTV.text = testSeriesBase?.data?.testBasic?.testSeriesName

                            // Any earlier countdown is cancelled before a new one is made, so a
                            // second load does not leave two timers running.
                            timer?.cancel()
                            timer = TestCountDownTimer(timeRemainingMillis, this)
                            (timer as CountDownTimer).start()

                            // Submitted only after both grouping functions have attached questions
                            // to every section.
                            sectionAdapter.submitList(sections)
                        }
                    } catch (e: Exception) {
                        // Covers failures in parsing, grouping and the non-null assertions above.
                        Toast.makeText(
                            this,
                            "Something went wrong.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                        jsonObject.getString("message"),
                        false
                    )
                }

            }
        } else if (url == "https://testapi.example/index.php/api/test/save_test") {
            if (jsonObject != null) {
                if (jsonObject.optString("status") == "true") {
                    try {
                        // The countdown stops as soon as the server confirms the save.
                        timer?.cancel()
                        // The local row marks the test attempted for the live-test and course rows.
                        val attempted = TestTable()
                        attempted.test_id = testId
                        attempted.user_id = MyApp.userId
                        attempted.status = "1"
                        // A local row with status "1" for this test and user marks it attempted.
                        MyAppRoom.getInstance().testDao().insert(attempted)
                        // If "data" is missing or not an object, the cast throws, and the catch
                        // below shows the exception text.
                        val object1 = jsonObject.optJSONObject("data") as JSONObject
                        val resultPage = object1.optString("result_page")
                        // result_page "1" opens the result screen and finishes this activity; "0"
                        // and "2" show the result-date popup. Any other value leaves the screen as
                        // it is, apart from the local row and the stopped timer.
                        when (resultPage) {
                            "0" -> {
                                if (firstAttempt == "1") {
                                    // onCreate clears this flag, and it is set again only when a
                                    // first attempt is saved.
                                    SocialLinks.testSubmitted = "true"
                                }
                                showPopupResult_date()
                            }

                            "1" -> {
                                if (firstAttempt == "1") {
                                    SocialLinks.testSubmitted = "true"
                                }
                                // The result screen gets the same test, course and attempt extras,
                                // plus the title shown in the toolbar.
                                val intent =
                                    Intent(this@TestSeriseActivity, MyAppTestResult::class.java)
                                intent.putExtra("test_id", testId)
                                intent.putExtra("course_id", courseId)
                                intent.putExtra("name", binding.toolbarTitleTV.text.toString())
                                intent.putExtra("first_attempt", firstAttempt)
                                startActivity(intent)
                                overridePendingTransition(
                                    R.anim.activity_in,
                                    R.anim.activity_out
                                )
                                // Finishing here keeps back navigation from the result screen out
                                // of the submitted test.
                                finish()
                            }

                            "2" -> {
                                if (firstAttempt == "1") {
                                    SocialLinks.testSubmitted = "true"
                                }
                                showPopupResult_date()
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            this,
                            e.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    showAuthDialog(
                        if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                        jsonObject.getString("message"),
                        false
                    )
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled; its only button hands control to TestExitClickListener.
     * resultDate is in seconds, so it is multiplied by 1000 for Date. Non-numeric text makes
     * toLong throw, which the save branch's catch turns into a toast.
     */
    fun showPopupResult_date() {
        AlertDialog.Builder(this@TestSeriseActivity).setTitle("Submit Test")
            .setCancelable(false)
            .setMessage(
                "Your Test has been Submitted Successfully.Result will be declared on " +
                        SimpleDateFormat().format(Date(resultDate.toLong() * 1000))
            ).setPositiveButton(android.R.string.yes, TestExitClickListener(this))
            .setIcon(R.drawable.ic_check_success).show()
    }


    /**
     * For each section, walks the whole English list in order and keeps the questions whose
     * sectionId equals the section id. The Hindi entry at the same overall index supplies the
     * second-language option texts and question text. This assumes both lists share order and the
     * Hindi list is at least as long, because get(position) is not bounded. Work grows as sections
     * × questions.
     */
    fun MultilLangGetAllQuestionList(
        questions: List<Question>?,
        questionsHindi: List<Question>?
    ) {

        for (i in 0 until (testSeriesBase?.data?.testSections?.size ?: 0)) {
            val filteredList = ArrayList<Question>()
            // position counts every English question, not only matches, so it is the index into
            // the full Hindi list.
            var position = 0
            questions?.forEach { q ->

                if (q.sectionId.equals(testSeriesBase?.data?.testSections!![i].id)) {
                    // Only non-empty options are added, so a question ends up with 0 to 8 options.
                    // Each option carries the question id and that id with "H" appended.
                    val optionList: MutableList<QuestionOption> = mutableListOf()

                    //Add Question Option In List ,Check Hindi or English
                    if (!q.option1.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option1, questionsHindi?.get(position)?.option1 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option2.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option2, questionsHindi?.get(position)?.option2 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option3.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option3, questionsHindi?.get(position)?.option3 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option4.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option4, questionsHindi?.get(position)?.option4 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option5.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option5, questionsHindi?.get(position)?.option5 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option6.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option6, questionsHindi?.get(position)?.option6 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option7.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option7, questionsHindi?.get(position)?.option7 ?: "", q.id, q.id + "H")
                        )
                    }
                    if (!q.option8.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option8, questionsHindi?.get(position)?.option8 ?: "", q.id, q.id + "H")
                        )
                    }
                    q.optionList = optionList
                    // Each question records the language that was active when the lists were
                    // built.
                    q.questionLang = language
                    q.questionHindi = questionsHindi?.get(position)?.question ?: ""

                    filteredList.add(q)
                }
                // Incremented for every question, matched or not, to keep it in step with the
                // Hindi list.
                position++
            }
            // Replaces the section's questions, so rebuilding drops any earlier answer state held
            // in the old list.
            sections!![i].questions = filteredList
        }
    }

    /**
     * Single-language form of the grouping above: options carry no second-language text and an
     * empty second id. The list must not be null because of the assertion below.
     */
    fun getAllQuestionList(englishQuestionList: List<Question>?) {

        for (i in 0 until (testSeriesBase?.data?.testSections?.size ?: 0)) {
            val filteredList = ArrayList<Question>()
            // Every question is checked against each section, so a question whose sectionId
            // matches no section is dropped.
            englishQuestionList!!.forEach { q ->

                if (q.sectionId.equals(testSeriesBase?.data?.testSections!![i].id)) {

                    val optionList: MutableList<QuestionOption> = mutableListOf()

                    //Add Question Option In List
                    if (!q.option1.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option1, "", q.id, "")
                        )
                    }
                    if (!q.option2.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option2, "", q.id, "")
                        )
                    }
                    if (!q.option3.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option3, "", q.id, "")
                        )
                    }
                    if (!q.option4.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option4, "", q.id, "")
                        )
                    }
                    if (!q.option5.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option5, "", q.id, "")
                        )
                    }
                    if (!q.option6.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option6, "", q.id, "")
                        )
                    }
                    if (!q.option7.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option7, "", q.id, "")
                        )
                    }
                    if (!q.option8.isNullOrEmpty()) {
                        optionList.add(
                            QuestionOption(false, q.option8, "", q.id, "")
                        )
                    }
                    q.optionList = optionList
                    filteredList.add(q)
                }
            }
            sections!![i].questions = filteredList
        }
    }

    /**
     * Creates the section-overview sheet once and reuses it on later calls, rebinding its content
     * and a new SectionAdapter over sections each time.
     */
    fun bottomSheet() {

        // Showing a dialog from a finishing activity is avoided.
        if (isFinishing) return
        if (!::watchlist.isInitialized) {
            watchlist = BottomSheetDialog(this, R.style.videosheetDialogTheme)
        }
        // Replacing the content view on every call means the views found below are fresh, so the
        // adapter and close listener are set up again.
        watchlist.setContentView(R.layout.question_item)
        watchlist.window!!.attributes!!.windowAnimations = R.style.PauseDialogAnimation
        watchlist.setCancelable(false)
        watchlist.setOnShowListener(TestSeriesBottomSheetListener)
        watchlist.setCanceledOnTouchOutside(true)
        val recyclerAdapter = watchlist.findViewById<RecyclerView>(R.id.section_recyclerview)
        val backBtn = watchlist.findViewById<ImageView>(R.id.closeBtn)
        val testSeriesName = watchlist.findViewById<TextView>(R.id.testSeriesName)
        val adapter = SectionAdapter(this)
        // The layout must contain section_recyclerview; otherwise this assertion throws.
        recyclerAdapter!!.adapter = adapter
        adapter.submitList(sections)

        testSeriesName?.text = testSeriesBase!!.data.testBasic.testSeriesName

        if (backBtn != null) {
            // The adapter is detached before the sheet is cancelled. The cancel listener below
            // gets the same recycler view.
            backBtn.setOnSafeClickListener(500) {
                recyclerAdapter.adapter = null
                watchlist.cancel()
                watchlist.dismiss()
            }
        }
        watchlist.setOnCancelListener(TestCancelListener(recyclerAdapter))
        // Calling show on a sheet that is already visible is skipped.
        if (!watchlist.isShowing) watchlist.show()
    }


    /**
     * Builds the encrypted request for each URL. Test data sends test_id and course_id wrapped in
     * EncryptionData, and save sends the whole postParams map; both are serialized with Gson and
     * passed through EncryptionUtil.encrypt.
     */
    override fun getAPIB(
        url: String?,
        header: String?,
        apiService: ApiService?
    ): Call<String> {

        val data = EncryptionData()
        if (url == "https://testapi.example/index.php/api/test/get_test_data") {
            data.test_id = testId
            data.course_id = courseId
            val encryptData = EncryptionUtil.encrypt(Gson().toJson(data))
            return apiService!!.getTestData(encryptData)
        } else if (url == "https://testapi.example/index.php/api/test/save_test") {

            // Sends whatever saveTestResult last put in postParams.
            val encryptData = EncryptionUtil.encrypt(Gson().toJson(postParams))

            return apiService!!.saveTest(encryptData)
        }
        return null!!
    }

    /**
     * Shows Submit only on the last question of the last section. Example: with 3 sections of
     * which the last has 10 questions, (2, 9) gives Submit, while (2, 8) or (1, 9) give Next.
     */
    fun changeTextOfNextButton(sectionIndex: Int, questionPosition: Int) {
        if (sectionIndex == sections!!.size - 1) {
            if (currentQuestions != null && questionPosition == currentQuestions!!.size - 1) {
                binding.btnNext.text = resources.getString(R.string.submit_test)
            } else {
                binding.btnNext.text = resources.getString(R.string.next)
            }
        } else {
            binding.btnNext.text = resources.getString(R.string.next)
        }
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds. Example: 3725 gives
     * 3725/3600 = 1 h, remainder 125, 125/60 = 2 min and 125%60 = 5 s, so "01:02:05". Hours of 100
     * or more print all their digits.
     */
    fun formatSeconds(totalSeconds: Int): String {
        val seconds = totalSeconds
        val hours = seconds / 3600
        val mod = seconds % 3600
        val minutes = mod / 60
        val secondsPart = mod % 60
        if (secondsPart != this.secondsPart) {
            this.secondsPart = secondsPart
        }
        // Each call counts one more second on the question being shown
        if (sections?.get(currentSectionIndex)?.questions!!.isNotEmpty()) {
            // Requires currentQuestionIndex to be inside the current section's list and
            // totalTimeSpent to be non-null.
            sections?.get(currentSectionIndex)?.questions?.get(currentQuestionIndex)?.totalTimeSpent =
                sections?.get(currentSectionIndex)?.questions?.get(currentQuestionIndex)
                    ?.totalTimeSpent!! + 1
        }
        return buildString {
            if (hours < 10) append('0')
            append(hours).append(':')
            if (minutes < 10) append('0')
            append(minutes).append(':')
            if (secondsPart < 10) append('0')
            append(secondsPart)
        }
    }

    /**
     * Rebuilds the summary counts from scratch by merging every section's questions in section
     * order and bucketing each answer code. Codes outside the listed ones count toward the total
     * only. Time left comes from testBasic.timeRemaining in milliseconds; e.g. 125000 becomes 125
     * s and "00:02:05".
     */
    fun getAndSetTotalAnswer(dialogBinding: TestSubmitDialogBinding) {
        try {
            totalQuestionCount = 0
            answeredCount = 0
            unansweredCount = 0
            markedForReviewCount = 0
            notVisitedCount = 0

            //---------------------merge question sectionwise--------------//

            val questions = ArrayList<Question>()
            // Every section must already have a question list, or the assertion throws into the
            // catch below.
            for (i in sections!!.indices) {
                questions.addAll(sections!![i].questions!!)
            }
            totalQuestionCount = questions.size
            for (i in questions.indices) {
                // Answer codes are "1" marked for review, "2" answered, "3" not answered, "4"
                // answered and marked (saved as answered) and "" not visited.
                when (questions[i].myAppAnswer.toString()) {
                    "1" -> {
                        //marked for review
                        markedForReviewCount++
                    }

                    "2", "4" -> {
                        //answered
                        answeredCount++
                    }

                    "3" -> {
                        //not answered
                        unansweredCount++
                    }

                    "" -> {
                        //not visited
                        notVisitedCount++
                    }
                }
            }
            dialogBinding.totalText.text = totalQuestionCount.toString()
            dialogBinding.attemptedText.text = answeredCount.toString()
            dialogBinding.unAttemptedText.text = unansweredCount.toString()
            dialogBinding.markReviewText.text = markedForReviewCount.toString()
            dialogBinding.notAttemptedText.text = notVisitedCount.toString()
            // If timeRemaining is null, the cast throws; the counts set above stay shown and the
            // exception is only printed.
            dialogBinding.timerText.text =
                formatSeconds((testSeriesBase?.data?.testBasic?.timeRemaining as Long / 1000).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the answer code and option list of the given question into a clone at the current
     * position, then stores a new list for the current section. The argument must not be null.
     */
    fun getAnswer(
        question: Question?
    ) {
        val mutableQuestions = sections?.get(currentSectionIndex)?.questions?.toMutableList()
        val clonedQuestion = mutableQuestions!![currentQuestionIndex].clone() as Question
        clonedQuestion.myAppAnswer = question!!.myAppAnswer
        clonedQuestion.optionList = question.optionList
        mutableQuestions[currentQuestionIndex] = clonedQuestion
        sections?.get(currentSectionIndex)?.questions = mutableQuestions
    }

    /**
     * Clones every section and marks only newSectionPosition active, then hands the adapter the
     * clones along with the row and column to select. The sections field keeps its own items, so
     * their status flags are not changed here.
     */
    fun notifyTestSectionData(newSectionPosition: Int, currentPosition: Int, position: Int) {
        val mutableList = sections!!.toMutableList()
        for (i in mutableList.indices) {
            val clonedItem = mutableList[i].clone() as TestSection
            clonedItem.status = i == newSectionPosition
            mutableList[i] = clonedItem
        }

        sectionAdapter.sectionRow = currentPosition
        sectionAdapter.sectionColumn = position
        sectionAdapter.submitList(mutableList)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Clearing is delegated to the shown QuestionFragment, and only when the current
            // answer code is one of "1" to "4". A question with no recorded answer is left alone.
            R.id.btn_clear -> {

                //Clear Answer
                val mutableQuestions = sections?.get(currentSectionIndex)?.questions?.toMutableList()
                val clonedQuestion = mutableQuestions!![currentQuestionIndex].clone() as Question

                when (clonedQuestion.myAppAnswer) {
                    "1", "2", "3", "4" -> {
                        if (::fragment.isInitialized) {
                            (fragment as QuestionFragment).clearAnswer()
                        }
                    }
                }
            }

            // On the section's last question, Next moves to the next section, or to the submit
            // dialog when none remains. Otherwise the current question is marked left and the
            // following one is shown.
            R.id.btn_next -> {
                //Next Question
                val isLastQuestion =
                    currentQuestions != null && currentQuestionIndex == currentQuestions!!.size - 1
                if (isLastQuestion) {
                    switchSectionCurrentPosition(currentSectionIndex, true)
                } else {
                    // The index is captured before standinQuestion, which resets the field through
                    // removeFragment. Example: at index 3 this shows question 4, deactivates 3 and
                    // sets the label for position 4.
                    val currentQuestionIndex = currentQuestionIndex
                    skipQuestion()
                    standinQuestion(currentQuestionIndex + 1, currentQuestionIndex)
                    changeTextOfNextButton(
                        currentSectionIndex,
                        currentQuestionIndex + 1
                    )
                }
            }

            // At index 0, Previous moves to the last question of the section before; in the first
            // section it shows a toast instead.
            R.id.btn_previous -> {
                //Previous Question
                val currentQuestionIndex = currentQuestionIndex
                if (currentQuestionIndex != 0) {
                    skipQuestion()
                    standinQuestion(currentQuestionIndex - 1, currentQuestionIndex)
                } else {
                    switchSectionCurrentPosition(currentSectionIndex, false)
                }
                binding.btnNext.text = resources.getString(R.string.next)
            }
        }
    }

    /**
     * Acts only when the current question is active: it clears the active flag and turns an
     * unvisited code "" into "3", not answered. Example: an active question with "" becomes
     * inactive with "3", while one holding "2" keeps "2". An inactive question changes nothing,
     * and an empty section is skipped.
     */
    fun skipQuestion() {
        val mutableQuestions = sections?.get(currentSectionIndex)?.questions?.toMutableList()
        if (mutableQuestions != null && mutableQuestions.isNotEmpty()) {
            val clonedQuestion = mutableQuestions[currentQuestionIndex].clone() as Question
            if (clonedQuestion.isActiveStatus) {
                clonedQuestion.isActiveStatus = false

                if (clonedQuestion.myAppAnswer.equals("")) {
                    clonedQuestion.myAppAnswer = "3"
                }
                mutableQuestions[currentQuestionIndex] = clonedQuestion
                dotAdapter.submitList(mutableQuestions)
                sections?.get(currentSectionIndex)?.questions = mutableQuestions
            }
        }
    }

    /**
     * Activates the question at currentPosition and deactivates the one at previousPosition unless
     * both are the same. It then refreshes the dots, scrolls to the new question, shows it in a
     * new fragment and stores the list back. Both positions must lie inside the current section.
     */
    fun standinQuestion(currentPosition: Int, previousPosition: Int) {
        val mutableQuestions = sections?.get(currentSectionIndex)?.questions?.toMutableList()
        if (mutableQuestions!!.isNotEmpty()) {

            val questionCurrent = mutableQuestions[currentPosition].clone() as Question
            val questionPrevious = mutableQuestions[previousPosition].clone() as Question
            questionCurrent.isActiveStatus = true
            mutableQuestions[currentPosition] = questionCurrent
            if (previousPosition != currentPosition) {
                questionPrevious.isActiveStatus = false
                mutableQuestions[previousPosition] = questionPrevious
            }
            dotAdapter.submitList(mutableQuestions)
            binding.rvDots.scrollToPosition(currentPosition)
            removeFragment(currentPosition, mutableQuestions[currentPosition])
            sections?.get(currentSectionIndex)?.questions = mutableQuestions
        }
    }

    /**
     * Besides swapping the fragment, this is where currentQuestionIndex moves to the shown
     * question. The question reaches the fragment as a Gson JSON string, so the fragment works on
     * its own copy.
     */
    fun removeFragment(currentPosition: Int, question: Question) {
        currentQuestionIndex = currentPosition
        val json = Gson().toJson(question)
        fragment = QuestionFragment.newInstance(json, currentPosition)
        supportFragmentManager.beginTransaction()
            .replace(R.id.test_question_container, fragment).commit()
    }

    /**
     * Flattens all sections in order into one answer list. Each entry's answer code becomes a
     * state name, its options become "1"/"0" by isDefault, and its totalTimeSpent becomes
     * on_screen. It then fills the activity's postParams and starts the save call, which getAPIB
     * turns into an encrypted request.
     */
    fun saveTestResult(activity: TestSeriseActivity) {
        val questionToServer = ArrayList<Answers>()
        val questions = ArrayList<Question>()
        for (i in 0 until activity.sections?.size!!) {
            questions.addAll(activity.sections!![i].questions)
        }
        for (i in 0 until questions.size) {
            val answers = Answers()
            answers.config_id = questions[i].configId
            answers.section_id = questions[i].sectionId
            // The index is the position across all sections, e.g. sections of 3 and 2 questions
            // give "0" to "4".
            answers.index = "" + i
            when (questions[i].myAppAnswer.toString()) {
                "1" -> {
                    //marked for review
                    answers.state = "marked_for_review"
                }

                "2" -> {
                    //answered
                    answers.state = "answered"
                }

                "3" -> {
                    //not answered
                    answers.state = "unanswered"
                }

                "4" -> {
                    answers.state = "answered"
                }

                else -> {
                    //not visited
                    answers.state = "not_visited"
                }
            }
            answers.is_bookmarked = "0"
            val strings = ArrayList<String>()
            // optionList is set by the grouping functions on load, so the answers array has one
            // flag per non-empty option.
            for (j in 0 until questions[i].optionList!!.size) {
                strings.add(if (questions[i].optionList!![j].isDefault) "1" else "0")
            }
            answers.answers = strings
            answers.on_screen = questions[i].totalTimeSpent.toString()
            questionToServer.add(answers)
        }
        val gPuzzleObj = Gson()
        val questionDump = gPuzzleObj.toJson(questionToServer)
        activity.postParams["user_id"] = PrefsHelper.getInstance().user.id
        activity.postParams["test_id"] = activity.testId
        activity.postParams["state"] = "1"
        // This is the index within the current section, not across the whole test.
        activity.postParams["last_view"] = "" + activity.currentQuestionIndex
        activity.postParams["first_attempt"] = activity.firstAttempt
        activity.postParams["lang_used"] = activity.language.toString()
        activity.postParams["course_id"] = activity.courseId
        // timeRemaining is in milliseconds and is sent in seconds, e.g. 125000 becomes "125".
        activity.postParams["time_remain"] =
            activity.testSeriesBase?.data?.testBasic?.timeRemaining?.div(1000).toString()
        activity.postParams["question_dump"] = questionDump
        activity.postParams["report"] = Gson().toJson(activity.reportList)
        activity.apiHelper!!.callApi(
            "https://testapi.example/index.php/api/test/save_test",
            "",
            true,
            false
        )
    }

    /**
     * Handles a tap on a section or one of its questions. The section being left is settled first,
     * then the indexes move and the tapped question is activated and shown, either through
     * standinQuestion or through the clone-and-swap below.
     */
    override fun onClickSectionItem(
        section: TestSection,
        newSectionPosition: Int,
        currentPosition: Int,
        position: Int
    ) {
        // Must run before currentSectionIndex changes, so the active flag it clears belongs to the
        // section being left.
        skipQuestion()

        // Holds the index in the section being left, because the field is overwritten below.
        val currentQuestionIndex = currentQuestionIndex
        // newSectionPosition is the section being opened, and currentPosition is the section
        // being left.
        currentSectionIndex = newSectionPosition
        binding.sectionName.text = section.name
        binding.sectionName.isSelected = true
        binding.btnNext.text = resources.getString(R.string.next)
        currentQuestions = section.questions
        // Set before either branch, since standinQuestion and the code below read the new index.
        this.currentQuestionIndex = position
        if (position == 0) {
            // Only the first question is activated here; the question left behind was already
            // deactivated by skipQuestion above.
            standinQuestion(0, 0)
        } else {
            val mutableQuestions =
                sections?.get(currentPosition)?.questions?.toMutableList()
            // Within one section both copies are the same list, so neither change is lost.
            val currentQuestions = if (newSectionPosition == currentPosition) mutableQuestions
                else sections?.get(newSectionPosition)?.questions?.toMutableList()
            val currentQuestionItem = currentQuestions!![position].clone() as Question
            // Uses the old index in the section being left.
            val previousQuestionItem = mutableQuestions!![currentQuestionIndex].clone() as Question
            currentQuestionItem.isActiveStatus = true
            currentQuestions[position] = currentQuestionItem
            if (currentQuestionIndex != position) {
                previousQuestionItem.isActiveStatus = false
                mutableQuestions[currentQuestionIndex] = previousQuestionItem
            }
            dotAdapter.submitList(currentQuestions)
            binding.rvDots.scrollToPosition(position)
            removeFragment(
                position,
                currentQuestions[position]
            )
            // The new section is written back before the old one.
            sections?.get(newSectionPosition)?.questions = currentQuestions
            sections?.get(currentPosition)?.questions = mutableQuestions

        }
        // The label is recomputed for the tapped position, e.g. the last question of the last
        // section shows Submit.
        changeTextOfNextButton(currentSectionIndex, position)
    }


    /**
     * The adapters are created before the test-data request so the success callback can submit to
     * sectionAdapter. The view model's language and theme values are read by the toggles set up
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        _binding = TestSeriseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Cleared on each open, so only a save made from this screen can set it again.
        SocialLinks.testSubmitted = ""
        val b = intent.extras
        if (b != null) {
            testId = b.getString("test_id").toString()
            resultDate = b.getString("result_date", "0").toString()
            courseId = b.getString("course_id", "").toString()
            firstAttempt = b.getString("first_attempt", "0").toString()
            // An empty or non-numeric enddate counts as no end date.
            endTime = b.getString("enddate", "0")?.toLongOrNull() ?: 0L
            // Read as an int, unlike the other extras, with 1 as the default.
            language = b.getInt("Lang", 1)
            val state: String = b.getString("test_state", "")
        }
        binding.toolbarTitleTV.isSelected = true
        binding.btnNext.setOnClickListener(this)
        binding.btnPrevious.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        sectionAdapter = TestSectionAdapter(this)
        binding.rvSection.adapter = sectionAdapter
        sectionAdapter.listener = this
        dotAdapter = TestSeriesDotAdapter(this)
        binding.rvDots.adapter = dotAdapter
        apiHelper = NetworkCall(this, this)
        // Starts loading; the reply comes back through SuccessCallBack.
        apiHelper!!.callApi("https://testapi.example/index.php/api/test/get_test_data", "", true, false)

        // Toggles only for multi-language tests, based on the view model's current value; any
        // value other than 1 switches to 1.
        binding.ivChangeLang.setOnSafeClickListener(500) {
            if (isMultiLanguage) {
                val lang = testLangViewModel.languageLiveData.value
                if (lang == 1) {
                    language = 2
                    testLangViewModel.setLanguage(language)
                } else {
                    language = 1
                    testLangViewModel.setLanguage(language)
                }
            }
        }

        // Reports concern the question on screen. The dialog gets the shared reportList, which
        // saveTestResult later serializes.
        binding.reportBtn?.also { view ->
            view.setOnSafeClickListener(500) {
                if (sections?.get(currentSectionIndex)?.questions != null) {
                    ReportQuestionDialog(
                        this,
                        currentQuestionIndex,
                        sections?.get(currentSectionIndex)!!.questions!!,
                        reportList,
                        PrefsHelper.getInstance().user.id.toInt()
                    )
                        .show(supportFragmentManager, "RatingDialog")
                }
            }
        }

        // Each open starts on theme 0, and the dark button flips between 0 and 1.
        testLangViewModel.themeLiveData.value = 0
        binding.dark.setOnSafeClickListener {
            val id = testLangViewModel.themeLiveData.value
            if (id == 0) {
                testLangViewModel.setTheme(1)
            } else
                testLangViewModel.setTheme(0)
        }
        binding.ivBack.setOnSafeClickListener(500) {
            showSubmitTestDialog()
        }

    }

    /**
     * The countdown is cancelled before the binding is released, so the timer does not outlive the
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()

        timer?.cancel()
        _binding = null
    }

    /**
     * Without a network connection only a toast is shown, since submitting needs the save call.
     * The dialog cannot be cancelled: Submit dismisses it and saves, and the cross only dismisses
     * it. A BadTokenException from showing on a dead window is caught and printed.
     */
    fun showSubmitTestDialog() {
        try {
            if (AppUtils.isNetworkAvailable(this@TestSeriseActivity)) {
                if (isFinishing) return
                val dialogBinding = TestSubmitDialogBinding.inflate(LayoutInflater.from(this))

                val handler1 = Dialog(this, R.style.ThemeTransparent)
                handler1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                handler1.setCanceledOnTouchOutside(false)
                handler1.setCancelable(false)
                handler1.setContentView(dialogBinding.root)
                // Counts are filled before the dialog is shown, so it opens with the current
                // state.
                getAndSetTotalAnswer(dialogBinding)

                dialogBinding.btnSubmit.setOnSafeClickListener(500) {
                    handler1.dismiss()
                    saveTestResult(this)

                }

                dialogBinding.ivCross.setOnSafeClickListener(500) {

                    handler1.dismiss()
                }
                handler1.show()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e1: WindowManager.BadTokenException) {
            e1.printStackTrace()
        }
    }

    /**
     * Moves one section forward or back by way of notifyTestSectionData. Going forward starts at
     * question 0, and going past the last section opens the submit dialog; e.g. with 3 sections,
     * next from 2 gives 3, which is not below 3. Going back starts at the previous section's last
     * question, and from section 0 it shows a toast.
     */
    fun switchSectionCurrentPosition(previousSectionPosition: Int, isNext: Boolean) {
        val sectionSize = sections?.size ?: 0
        val newIndex = if (isNext) previousSectionPosition + 1 else previousSectionPosition - 1


        if (isNext) {
            if (newIndex < sectionSize) {
                if (sections?.get(newIndex) != null) {
                    notifyTestSectionData(
                        newIndex,
                        previousSectionPosition,
                        0
                    )
                }
            } else {
                showSubmitTestDialog()
            }
        } else {
            if (previousSectionPosition > 0) {
                val section = sections?.get(newIndex)
                if (section != null) {
                    notifyTestSectionData(
                        newIndex,
                        previousSectionPosition,
                        section.questions.size - 1
                    )
                }
            } else {
                val mgs = resources.getString(R.string.f_quesion)
                showToast(mgs)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
