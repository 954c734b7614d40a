/*
 * Runs a timed test built from question JSON passed in the launching intent, showing one question
 * at a time in a QuestionFragment while a dot strip and a section list track position and answer
 * state. onCreate parses the JSON and prePareCreateTestQuestion wraps it in a single-section
 * TestseriesBase, builds option lists and starts the CountDownTimer. Next, Previous, section taps
 * and bottom-sheet taps all go through skipQuestion followed by standinQuestion or
 * standinQuestionForDiffSection, which swap cloned Question objects into a copy of the section's
 * list and write that copy back. The shared state is testSection together with
 * currentSectionPosition and testCurrentQuestionPos, and these must always address the same
 * question. submitTest turns every question into an Answers entry. With a non-empty location it
 * posts an encrypted report that SuccessCallBack handles; otherwise it opens MyAppTestResult with
 * the JSON placed in SocialLinks.
 */
package com.myapp.android.createTest.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import app.validity.SocialLinks
import com.myapp.android.createTest.model.CreateTestQuesData
import app.databinding.TestSeriseBinding
import app.databinding.TestSubmitDialogBinding
import app.quiz.model.QuestionOption
import com.myapp.android.testSerise.MyAppTestResult
import app.launcher.TestSectionListener
import app.testseries.adapter.SectionAdapter
import app.testseries.adapter.TestPagerAdapter
import app.testseries.adapter.TestSectionAdapter
import app.testseries.adapter.TestSeriesDotAdapter
import app.scorecard.QuestionFragment
import com.myapp.android.testSerise.model.Answers
import com.myapp.android.testSerise.model.Data
import com.myapp.android.testSerise.model.Question
import com.myapp.android.testSerise.model.Questions2
import com.myapp.android.testSerise.model.TestBasic
import com.myapp.android.testSerise.model.TestSection
import com.myapp.android.testSerise.model.TestseriesBase
import app.util.AppUtils
import app.utils.EncryptionUtil
import app.util.PrefsHelper
import app.network.api.ApiService
import app.network.api.NetworkCall
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import app.extensions.showToast
import app.extensions.setOnSafeClickListener
import app.extensions.showAuthDialog

/**
 * Serves as its own section listener, as the click listener for Next, Previous and Clear, and as
 * the network callback, so navigation events and API results all arrive in this class.
 */
class CreateTestSeries : MyAppBaseActivity(), TestSectionListener, View.OnClickListener,
    NetworkCall.ApiCallback {
    /**
     * Index into testSection of the section on screen. Together with testCurrentQuestionPos it
     * identifies the active question that the timer, the Clear button and getAnswer act on.
     */
    var currentSectionPosition = 0
    private var _binding: TestSeriseBinding? = null
    var attemptedQues = 0
    private lateinit var createTestQuesData: CreateTestQuesData
    private var _networkCall: NetworkCall? = null
    private lateinit var adapter: TestSectionAdapter
    /**
     * Set only in onClickSectionItem, to the tapped section's questions. While it is null, Next
     * never treats the current question as the last one, and changeTextOfNextButton always shows
     * the Next label.
     */
    var filterQuestions: List<Question>? = null
    var enddate: Long = 0
    lateinit var fragment: Fragment
    var markNotAttempted = 0
    var markReviewQues = 0
    /**
     * Test length in milliseconds, taken from the "time" extra in minutes; for example, 30 becomes
     * 1,800,000. It is the timer's start value and is reported as time_in_mins after dividing by
     * 60000.
     */
    var millisInFuture: Long = 0

    var prevSeconds = 0
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * True only when both the English and the Hindi lists were used. It controls the language
     * button, whether the Hindi responses are filled in on submit, and whether Lang 3 is passed to
     * the result screen.
     */
    var testBiLang = false
    /**
     * Index, within the current section, of the question shown in the fragment. removeFragment
     * sets it each time a question is displayed.
     */
    var testCurrentQuestionPos = 0
    var testSeriesBase: TestseriesBase? = null
    var timer: CountDownTimer? = null
    var totalQues = 0
    var unAttemptedQues = 0
    lateinit var watchlist: BottomSheetDialog


    /**
     * Valid only from onCreate until onDestroy sets _binding to null; any access outside that
     * window throws.
     */
    val binding get() = _binding!!
    private val networkCall get() = _networkCall!!

    var testId = ""
    var courseId = ""
    var topicId = ""
    var tileId = ""
    var testTitle = ""
    var location = ""
    var subjectId = ""
    var first_attempt = ""
    var result_date = ""
    /**
     * 1 selects the English list and 2 the Hindi list. 3 asks for both, but
     * prePareCreateTestQuestion turns it into 1 with testBiLang set, and the language button then
     * flips it between 1 and 2.
     */
    var lang = 1
    val dotList: MutableList<Any?> = ArrayList()
    private var questionAdapter: TestPagerAdapter? = null
    private lateinit var dotAdapter: TestSeriesDotAdapter
    /**
     * Filled by submitTest just before callApi, because getAPIB serializes this map when it builds
     * the request.
     */
    var finalResponse = HashMap<String, String>()
    /**
     * Starts out empty and is replaced by the one-section list that prePareCreateTestQuestion
     * builds. Every navigation method indexes into it.
     */
    var testSection: List<TestSection>? = ArrayList()
    var myPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Pairs each English question with the Hindi question at the same index. Every non-empty
     * English option becomes a QuestionOption carrying the Hindi option with the same number, and
     * the question gets the Hindi text. If the Hindi list is shorter, the missing entries become
     * "". The English Question objects are changed in place and then set as the current section's
     * questions.
     */
    private fun MultilLangGetAllQuestionList(
        enQuestion: List<Question>?,
        hiQuestion: List<Question>?
    ) {
        val questions = mutableListOf<Question>()
        enQuestion?.forEachIndexed { index, item ->
            val question = item
            // Each option is checked on its own, so gaps are skipped. For example, if option1 to
            // option4 and option6 are set but option5 is empty, the list holds five entries and
            // option6 is the fifth.
            val options: MutableList<QuestionOption?> = ArrayList()
            if (!TextUtils.isEmpty(question.option1)) {
                // Appending "H" to the id gives the Hindi side an id that differs from the English
                // one.
                options.add(
                    QuestionOption(false, question.option1, getHindiOption(hiQuestion, index, 1), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option2)) {
                options.add(
                    QuestionOption(false, question.option2, getHindiOption(hiQuestion, index, 2), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option3)) {
                options.add(
                    QuestionOption(false, question.option3, getHindiOption(hiQuestion, index, 3), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option4)) {
                options.add(
                    QuestionOption(false, question.option4, getHindiOption(hiQuestion, index, 4), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option5)) {
                options.add(
                    QuestionOption(false, question.option5, getHindiOption(hiQuestion, index, 5), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option6)) {
                options.add(
                    QuestionOption(false, question.option6, getHindiOption(hiQuestion, index, 6), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option7)) {
                options.add(
                    QuestionOption(false, question.option7, getHindiOption(hiQuestion, index, 7), question.id, question.id + "H")
                )
            }
            if (!TextUtils.isEmpty(question.option8)) {
                options.add(
                    QuestionOption(false, question.option8, getHindiOption(hiQuestion, index, 8), question.id, question.id + "H")
                )
            }
            question.optionList = options
            // Only prePareCreateTestQuestion calls this, and by then it has already reset lang to
            // 1, so questions start in English.
            question.questionLang = lang
            question.questionHindi = getHindiQuestion(hiQuestion, index)
            questions.add(question)
        }
        // The test has one section and currentSectionPosition is still 0 at setup, so this writes
        // into that single section.
        testSection!![currentSectionPosition].questions = questions
    }


    /**
     * newPos is a section index, not a question index. The Submit label appears only on the last
     * question of the last section. For example, with one section of 10 questions and quePos 9,
     * the button reads Submit.
     */
    private fun changeTextOfNextButton(newPos: Int, quePos: Int) {
        if (newPos == testSection!!.size - 1) {
            if (filterQuestions != null && quePos == filterQuestions!!.size - 1) {
                binding.btnNext.text = resources.getString(R.string.submit_test)
            } else {
                binding.btnNext.text = resources.getString(R.string.next)
            }
        } else {
            binding.btnNext.text = resources.getString(R.string.next)
        }
    }

    /**
     * Single-language version of MultilLangGetAllQuestionList: the Hindi text and id are left
     * empty. Null input leaves the section unchanged. Otherwise each question's option list is
     * rebuilt in place and the list becomes the current section's questions.
     */
    private fun getAllQuestionList(questions: List<Question>?) {
        if (questions != null) {
            for (question in questions) {
                val options: MutableList<QuestionOption?> = ArrayList()
                if (!TextUtils.isEmpty(question.option1)) {
                    options.add(
                        QuestionOption(false, question.option1, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option2)) {
                    options.add(
                        QuestionOption(false, question.option2, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option3)) {
                    options.add(
                        QuestionOption(false, question.option3, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option4)) {
                    options.add(
                        QuestionOption(false, question.option4, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option5)) {
                    options.add(
                        QuestionOption(false, question.option5, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option6)) {
                    options.add(
                        QuestionOption(false, question.option6, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option7)) {
                    options.add(
                        QuestionOption(false, question.option7, "", question.id, "")
                    )
                }
                if (!TextUtils.isEmpty(question.option8)) {
                    options.add(
                        QuestionOption(false, question.option8, "", question.id, "")
                    )
                }
                question.optionList = options
            }

            testSection!![currentSectionPosition].questions = questions
        }
    }

    private fun getAndSetTotalAnswer(dialogBinding: TestSubmitDialogBinding) {
        try {
            // All counters are reset so that opening the dialog again recounts from zero instead
            // of adding to the earlier totals.
            totalQues = 0
            attemptedQues = 0
            unAttemptedQues = 0
            markReviewQues = 0
            markNotAttempted = 0
            // Joins the questions of every section so the totals cover the whole test.
            val questionsall: MutableList<Question> = ArrayList()
            for (i in 0 until testSection?.size!!) {
                val question = testSection!![i]
                    .questions
                questionsall.addAll(question)
            }
            totalQues = questionsall.size
            for (h in 0 until questionsall.size) {
                // "" counts as not attempted, "1" as marked for review, "2" as attempted and "3"
                // as unattempted. Any other value, such as "4", is counted only in the total.
                val myAppAnswer = questionsall[h].myAppAnswer.toString()
                when (myAppAnswer) {
                    "" -> markNotAttempted++
                    "1" -> markReviewQues++
                    "2" -> attemptedQues++
                    "3" -> unAttemptedQues++
                }
            }
            dialogBinding.totalText.text = totalQues.toString()
            dialogBinding.attemptedText.text = attemptedQues.toString()
            dialogBinding.unAttemptedText.text = unAttemptedQues.toString()
            dialogBinding.markReviewText.text = markReviewQues.toString()
            dialogBinding.notAttemptedText.text = markNotAttempted.toString()
            // timeRemaining is kept in milliseconds by the timer's onTick; dividing by 1000 gives
            // seconds for the display. If anything throws, the exception is printed and the fields
            // already set stay as they are.
            val finaltime = (testSeriesBase?.data?.testBasic?.timeRemaining as Long) / 1000
            dialogBinding.timerText.text = formatSeconds(finaltime.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each section is cloned so the adapter's submitList receives new objects, and only the
     * section at newPos is marked selected. The old section index and the question index are given
     * to the adapter before the list is submitted.
     */
    private fun notifyTestSectionData(newPos: Int, oldPos: Int, quePos: Int) {
        val tes: MutableList<TestSection> = testSection!!.toMutableList()
        for (i in tes.indices) {
            val n = tes[i].clone() as TestSection
            n.status = i == newPos
            tes[i] = n
        }
        adapter.sectionRow = oldPos
        adapter.sectionColumn = quePos
        adapter.submitList(tes)
    }

    /**
     * Builds the test model around the parsed questions: one section named "Create Test", with a
     * fixed timeInMins of "59". For lang 1 or 2, a null or empty list shows a toast and returns
     * early, so testSeriesBase stays null, the layout stays hidden and the timer is never started.
     */
    private fun prePareCreateTestQuestion(testQuestion: String?) {
        val base = TestseriesBase()
        val data = Data()
        val testBasic = TestBasic()
        testBasic.timeInMins = "59"
        val fontSetting = TestBasic.TestFontSetting()
        testBasic.font_setting = fontSetting
        testBasic.testSeriesName = "Create Test"
        data.testBasic = testBasic
        val testSections: MutableList<TestSection> = ArrayList()
        val test = TestSection()
        test.id = "1"
        test.sectionId = "10"
        test.name = "Create Test"
        if (lang == 1) {
            if (createTestQuesData.data.data == null) {
                Toast.makeText(this@CreateTestSeries, "No English Question found", Toast.LENGTH_SHORT).show()
                return
            }
            if (createTestQuesData.data.data.size <= 0) {
                Toast.makeText(this@CreateTestSeries, "No English Question found", Toast.LENGTH_SHORT).show()
                return
            }
            data.questions = createTestQuesData.data.data
            test.questions = data.questions
            // Mirrors each question as a Questions2 response with isCorrect 0. submitTest later
            // writes the answers and state into this list by index, so its order must match the
            // order of the questions.
            val questionResponses: MutableList<Questions2> = ArrayList()
            for (m in data.questions) {
                val response = Questions2()
                response.id = m.id
                response.questionType = m.questionType
                response.question = m.question
                response.option1 = m.option1
                response.option2 = m.option2
                response.option3 = m.option3
                response.option4 = m.option4
                response.option5 = m.option5
                response.answer = m.answer
                response.solution_url = m.solution_url
                response.isCorrect = 0
                questionResponses.add(response)
            }
            data.question_response = questionResponses
            testBiLang = false
        } else if (lang == 2) {
            testBiLang = false
            if (createTestQuesData.data.questions_hindi == null) {
                Toast.makeText(this@CreateTestSeries, "No Hindi Question found", Toast.LENGTH_SHORT).show()
                return
            }
            if (createTestQuesData.data.questions_hindi.size <= 0) {
                Toast.makeText(this@CreateTestSeries, "No Hindi Question found", Toast.LENGTH_SHORT).show()
                return
            }
            data.questions = createTestQuesData.data.questions_hindi
            test.questions = data.questions
            val questionResponses: MutableList<Questions2> = ArrayList()
            for (m in data.questions) {
                val response = Questions2()
                response.id = m.id
                response.questionType = m.questionType
                response.question = m.question
                response.option1 = m.option1
                response.option2 = m.option2
                response.option3 = m.option3
                response.option4 = m.option4
                response.option5 = m.option5
                response.answer = m.answer
                response.solution_url = m.solution_url
                response.isCorrect = 0
                questionResponses.add(response)
            }
            data.question_response = questionResponses
        } else {
            // For the bilingual case the Hindi list may be null; orEmpty then yields an empty
            // Hindi response list instead of throwing.
            testBiLang = true
            if (createTestQuesData.data.data != null) {
                data.questions = createTestQuesData.data.data
                data.questionsHindi = createTestQuesData.data.questions_hindi
                test.questions = data.questions
                var questionResponses: MutableList<Questions2> = ArrayList()
                for (m in data.questions) {
                    val response = Questions2()
                    response.id = m.id
                    response.questionType = m.questionType
                    response.question = m.question
                    response.option1 = m.option1
                    response.option2 = m.option2
                    response.option3 = m.option3
                    response.option4 = m.option4
                    response.option5 = m.option5
                    response.solution_url = m.solution_url
                    response.answer = m.answer
                    response.isCorrect = 0
                    questionResponses.add(response)
                }
                data.question_response = questionResponses
                // A new list is created so the Hindi responses are not added to the English
                // response list that was just stored.
                questionResponses = ArrayList()
                for (m in data.questionsHindi.orEmpty()) {
                    val response = Questions2()
                    response.id = m.id
                    response.questionType = m.questionType
                    response.question = m.question
                    response.option1 = m.option1
                    response.option2 = m.option2
                    response.option3 = m.option3
                    response.option4 = m.option4
                    response.option5 = m.option5
                    response.answer = m.answer
                    response.solution_url = m.solution_url
                    response.isCorrect = 0
                    questionResponses.add(response)
                }
                data.question_response_hindi = questionResponses
            }
        }
        testSections.add(test)
        data.testSections = testSections
        base.data = data
        testSeriesBase = base
        binding.parentTestLayout.visibility = View.VISIBLE

        // testSection now refers to the model's own section list, so edits made through
        // testSection are seen by submitTest and by the bottom sheet.
        testSection = testSeriesBase?.data?.testSections
        // Marks the only section as selected for the section adapter.
        testSection?.get(0)?.status = true

        // Bilingual mode starts in English, and testLangViewModel is told so. If the Hindi list
        // turns out to be empty, the code falls back to single-language options and hides the
        // language button.
        if (lang == 3) {
            lang = 1
            testBiLang = true
            testLangViewModel.setLanguage(lang)
            if (testSeriesBase!!.data!!.questionsHindi.isNullOrEmpty() || testSeriesBase!!.data!!.questionsHindi.size <= 0) {
                testBiLang = false
                getAllQuestionList(testSeriesBase!!.data!!.questions)
            } else {
                MultilLangGetAllQuestionList(
                    testSeriesBase!!.data!!.questions,
                    testSeriesBase!!.data!!.questionsHindi
                )
            }
        } else {
            testBiLang = false
            getAllQuestionList(testSeriesBase!!.data!!.questions)
        }
        showHideLangButton(testBiLang)

        binding.toolbarTitleTV.text = testSeriesBase!!.data?.testBasic?.testSeriesName
        // Starts the countdown from the full duration given in the intent. A missing "time" extra
        // gives a zero-length timer.
        timer(millisInFuture)
        adapter.submitList(testSection)
    }

    /**
     * Shows a question by replacing the container with a new QuestionFragment built from the
     * question serialized to JSON, so the fragment gets a copy rather than the object. It also
     * records the position, which is why every navigation path that shows a question updates
     * testCurrentQuestionPos here. The fragment field is what the Clear button later calls into.
     */
    private fun removeFragment(questionPos: Int, questions: Question) {
        testCurrentQuestionPos = questionPos
        val question = questions
        val questionJson = Gson().toJson(question)
        fragment = QuestionFragment.newInstance(questionJson, questionPos)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.test_question_container, fragment)
        transaction.commit()
    }

    /**
     * Must run in onCreate before prePareCreateTestQuestion, because dotAdapter is lateinit and
     * the navigation methods submit to it.
     */
    private fun setDotAdapter() {
        dotAdapter = TestSeriesDotAdapter(this)
        binding.rvDots.adapter = dotAdapter
    }

    fun getQuestionAdapter(): TestPagerAdapter? {
        return questionAdapter
    }

    /**
     * Ignores its argument; questionAdapter is never assigned in this class, so getQuestionAdapter
     * returns null.
     */
    fun setQuestionAdapter(adapter: TestPagerAdapter?) {
        // Questions are shown one at a time through removeFragment, so no pager adapter is attached.
    }

    /**
     * Scrolls the dot strip so the dot of the newly active question is visible.
     */
    private fun setSPOfDot(newPos: Int) {
        binding.rvDots.scrollToPosition(newPos)
    }

    /**
     * Registers this activity as the section adapter's listener. It must run before
     * prePareCreateTestQuestion submits the section list.
     */
    private fun setSectionAdapter() {
        adapter = TestSectionAdapter(this)
        binding.rvSection.adapter = adapter
        adapter.listener = this
    }

    /**
     * Sets the initial visibility. standinQuestion later sets it per question, depending on
     * whether that question has Hindi text.
     */
    private fun showHideLangButton(testBiLang: Boolean) {
        if (testBiLang) {
            binding.ivChangeLang.visibility = View.VISIBLE
        } else {
            binding.ivChangeLang.visibility = View.GONE
        }
    }

    /**
     * result_date is read as epoch seconds and multiplied by 1000 for Date. A non-numeric value
     * leaves the date out of the message.
     */
    private fun showPopupResult_date() {
        AlertDialog.Builder(this)
            .setTitle("Submit Test")
            .setCancelable(false)
            .setMessage(
                "Your Test has been Submitted Successfully." +
                        (result_date.toLongOrNull()?.let { "Result will be declared on " + SimpleDateFormat().format(Date(it * 1000)) } ?: "")
            )
            .setPositiveButton(
                android.R.string.yes
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setIcon(R.drawable.ic_check_success)
            .show()
    }

    /**
     * Requires a network connection; without one only a toast is shown. The dialog cannot be
     * cancelled, so only Submit or the cross closes it. The counts are filled in before it is
     * shown. BadTokenException, which is thrown when the window can no longer host a dialog, is
     * caught and printed.
     */
    private fun showSubmitTestDialog() {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                if (!isFinishing) {
                    val dialogBinding: TestSubmitDialogBinding
                    dialogBinding = TestSubmitDialogBinding.inflate(LayoutInflater.from(this))
                    val dialog = Dialog(this, R.style.ThemeTransparent)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.setContentView(dialogBinding.root)
                    getAndSetTotalAnswer(dialogBinding)
                    dialogBinding.btnSubmit.setOnSafeClickListener(500L) {
                        dialog.dismiss()
                        submitTest()
                    }
                    dialogBinding.ivCross.setOnSafeClickListener(500L) { dialog.dismiss() }
                    dialog.show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs before leaving a question. If the current question is active, it is deactivated, and if
     * it has no answer code it is marked "3", which submitTest reports as unanswered. A clone
     * replaces the item so the dot adapter sees a changed object. The local list hides the field
     * of the same name.
     */
    private fun skipQuestion() {
        var filterQuestions = testSection?.get(currentSectionPosition)
            ?.questions?.toMutableList()
        if (filterQuestions != null && filterQuestions.isNotEmpty()) {
            val question = filterQuestions[testCurrentQuestionPos].clone() as Question
            if (question.isActiveStatus) {
                question.isActiveStatus = false
                if (question.myAppAnswer.equals("")) {
                    question.myAppAnswer = "3"
                }
                filterQuestions[testCurrentQuestionPos] = question
                dotAdapter.submitList(filterQuestions)
                val testSection = testSection?.get(currentSectionPosition)
                testSection?.questions = filterQuestions
            }
        }
    }

    /**
     * Activates the question at posClick and deactivates the one at quePos, using clones in a
     * copied list. It then refreshes the dots, scrolls to the new dot, sets the language button
     * from the new question's Hindi text, shows it in the fragment and writes the list back. When
     * posClick equals quePos, only the activation happens.
     */
    private fun standinQuestion(posClick: Int, quePos: Int) {
        val filterQuestions = testSection?.get(currentSectionPosition)
            ?.questions?.toMutableList()!!
        if (filterQuestions.isNotEmpty()) {
            val question = filterQuestions[posClick].clone() as Question
            val prevQuestion = filterQuestions[quePos].clone() as Question
            question.isActiveStatus = true
            filterQuestions[posClick] = question
            if (quePos != posClick) {
                prevQuestion.isActiveStatus = false
                filterQuestions[quePos] = prevQuestion
            }
            dotAdapter.submitList(filterQuestions)
            setSPOfDot(posClick)
            binding.ivChangeLang.visibility =
                if (TextUtils.isEmpty(filterQuestions[posClick].questionHindi)) View.GONE else View.VISIBLE
            removeFragment(posClick, filterQuestions[posClick])
            val testSection = testSection?.get(currentSectionPosition)
            testSection?.questions = filterQuestions
        }
    }

    /**
     * Cross-section version of standinQuestion. The new question is activated in the new section's
     * list and the previous question is deactivated in the old section's list. Both copies are
     * written back, while the dot strip and the fragment show the new section.
     */
    private fun standinQuestionForDiffSection(
        oldSectionPos: Int,
        newSectionPos: Int,
        newQuePos: Int,
        oldQuePos: Int
    ) {
        val prevSections = testSection?.get(oldSectionPos)
            ?.questions?.toMutableList()
        val filterQuestions = testSection?.get(newSectionPos)
            ?.questions?.toMutableList()!!
        val question = filterQuestions[newQuePos].clone() as Question
        val prevQuestion = prevSections!![oldQuePos].clone() as Question
        question.isActiveStatus = true
        filterQuestions[newQuePos] = question
        if (oldQuePos != newQuePos) {
            prevQuestion.isActiveStatus = false
            prevSections[oldQuePos] = prevQuestion
        }
        dotAdapter.submitList(filterQuestions)
        setSPOfDot(newQuePos)
        removeFragment(newQuePos, filterQuestions[newQuePos])
        testSection?.get(newSectionPos)?.questions = filterQuestions
        testSection?.get(oldSectionPos)?.questions = prevSections
    }

    /**
     * Builds one Answers entry per question across all sections in order. index is the position in
     * the whole test, so with 5 questions in the first section, the first question of the second
     * section gets "5". answers holds "1" or "0" per option from isDefault; for example, four
     * options with the third chosen give ["0","0","1","0"]. on_screen is the seconds counted by
     * formatSeconds.
     */
    fun submitTest() {
        val answer: MutableList<Answers> = ArrayList()
        val questionsall: MutableList<Question> = ArrayList()
        for (i in 0 until testSection?.size!!) {
            val question = testSection!![i]
                .questions
            questionsall.addAll(question)
        }
        for (i in questionsall.indices) {
            val answers = Answers()
            answers.config_id = questionsall[i].configId
            answers.section_id = questionsall[i].sectionId
            answers.index = i.toString()
            when (questionsall[i].myAppAnswer.toString()) {
                "1" -> answers.state = "marked_for_review"
                "2" -> answers.state = "answered"
                "3" -> answers.state = "unanswered"
                "4" -> answers.state = "answered"
                else -> answers.state = "not_visited"
            }
            answers.is_bookmarked = "0"
            val selectedanswer = ArrayList<String>()
            for (j in questionsall[i].optionList.indices) {
                val singleanswer = (questionsall[i].optionList[j] as QuestionOption).isDefault
                if (singleanswer) {
                    selectedanswer.add("1")
                } else {
                    selectedanswer.add("0")
                }
            }
            answers.answers = selectedanswer
            answers.on_screen = questionsall[i].totalTimeSpent.toString()
            val localTestSeries = testSeriesBase
            if (localTestSeries != null) {
                // Writes into the response list by the same flat index. This holds because the one
                // section's questions and question_response were built from the same list in the
                // same order.
                localTestSeries.data.question_response[i].answers = selectedanswer
                localTestSeries.data.question_response[i].state = answers.state
                localTestSeries.data.question_response[i].description = ""

                if (testBiLang) {
                    // The Hindi response list may be shorter or empty, so it is only written where
                    // index i exists.
                    if (i < localTestSeries.data.question_response_hindi.size) {
                        localTestSeries.data.question_response_hindi[i].answers = selectedanswer
                        localTestSeries.data.question_response_hindi[i].state = answers.state
                        localTestSeries.data.question_response_hindi[i].description = ""
                    }
                }
            }
            answer.add(answers)
        }
        // A non-empty location sends the report to the server; an empty one goes straight to the
        // local result screen.
        if (location != null && location!!.isNotEmpty()) {
            val response = Gson().toJson(answer)
            val user = PrefsHelper.getInstance().user
            val user_ID = user.id
            finalResponse["user_id"] = user_ID
            finalResponse["test_id"] = testId
            finalResponse["subject_id"] = subjectId
            finalResponse["state"] = "1"
            finalResponse["course_id"] = courseId
            finalResponse["topic_id"] = topicId
            finalResponse["tile_id"] = tileId
            finalResponse["title"] = testTitle
            // Counts every question across all sections.
            finalResponse["total_questions"] = questionsall.size.toString()
            // Whole minutes of the configured length; for example, 1,800,000 ms becomes "30".
            finalResponse["time_in_mins"] = (millisInFuture / 60000).toString()
            finalResponse["time_remain"] =
                testSeriesBase?.data?.testBasic?.let { it.timeRemaining / 1000 }.toString()
            finalResponse["question_dump"] = response
            // The request body is not passed here: getAPIB builds it from finalResponse, and the
            // reply arrives in SuccessCallBack.
            networkCall.callApi(
                "https://api.testseries.example/index.php/api/test/save_report_test_generator",
                "",
                true,
                false
            )
        } else {
            val intent = Intent(this, MyAppTestResult::class.java)
            val bundle = Bundle()
            bundle.putString("name", binding.toolbarTitleTV.text.toString())
            bundle.putString("first_attempt", first_attempt)
            bundle.putString("type", "CreateTest")
            bundle.putLong("time", millisInFuture)
            if (testBiLang) {
                bundle.putInt("Lang", 3)
            } else {
                bundle.putInt("Lang", lang)
            }
            intent.putExtras(bundle)
            // The answers and the full test model reach the result screen through static fields on
            // SocialLinks, not through the intent. The bundle carries only the name, the attempt
            // flag, the type, the time and the language.
            SocialLinks.answersJson = Gson().toJson(answer)
            SocialLinks.testSeriesJson = Gson().toJson(testSeriesBase)
            startActivity(intent)
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            finish()
        }
    }

    /**
     * Only moves the highlight in the section adapter: to question 0 of the next section, or to
     * the last question of the previous one. currentSectionPosition is not changed here. Going
     * forward past the last section opens the submit dialog, and going back from the first section
     * shows a toast.
     */
    private fun switchSectionCurrentPosition(currentPos: Int, checkNext: Boolean) {
        val sectionSize = testSection?.size ?: 0
        val newSectionPos = if (checkNext) currentPos + 1 else currentPos - 1
        if (checkNext) {
            if (newSectionPos < sectionSize) {
                if (testSection?.get(newSectionPos) != null) {
                    notifyTestSectionData(newSectionPos, currentPos, 0)
                }
            } else {
                showSubmitTestDialog()
            }
        } else {
            if (currentPos > 0) {
                val section = testSection?.get(newSectionPos)
                if (section != null) {
                    notifyTestSectionData(newSectionPos, currentPos, section.questions.size - 1)
                }
            } else {
                this.showToast(resources.getString(R.string.f_quesion))
            }
        }
    }

    /**
     * Handles only the report URL, and acts only when status is "true". The timer is cancelled
     * first so its onFinish cannot submit a second time. A result_page of "1" opens the result
     * screen with the server's test_id; "2" and "0" show the submitted popup; any other value does
     * nothing. A non-true status opens the auth dialog, and getString throws if "message" is
     * missing.
     */
    @Throws(JSONException::class)
    override fun SuccessCallBack(
        jsonObject: JSONObject?,
        url: String?,
        apiName: String?,
        isMessage: Boolean
    ) {
        if (url == "https://api.testseries.example/index.php/api/test/save_report_test_generator") {
            if (jsonObject != null) {
                if (jsonObject.optString("status") == "true") {
                    try {
                        if (timer != null) timer!!.cancel()
                        val obj = jsonObject.optJSONObject("data") as JSONObject
                        val resultPage = obj.optString("result_page")
                        if (resultPage != null) {
                            when (resultPage) {
                                "2" -> {
                                    if (first_attempt == "1") {
                                        SocialLinks.firstAttempt = "true"
                                    }
                                    showPopupResult_date()
                                }
                                "1" -> {
                                    if (first_attempt == "1") {
                                        SocialLinks.firstAttempt = "true"
                                    }
                                    val intent =
                                        Intent(this@CreateTestSeries, MyAppTestResult::class.java)
                                    intent.putExtra(
                                        "test_id", jsonObject.optJSONObject("data")
                                            .optString("test_id")
                                    )
                                    intent.putExtra("course_id", courseId)
                                    intent.putExtra("time", millisInFuture)
                                    intent.putExtra(
                                        "name",
                                        binding.toolbarTitleTV.text.toString()
                                    )
                                    intent.putExtra("first_attempt", "1")
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                                    finish()
                                }
                                "0" -> {
                                    if (first_attempt == "1") {
                                        SocialLinks.firstAttempt = "true"
                                    }
                                    showPopupResult_date()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the success payload is shown to the user as
                        // a toast containing the exception text.
                        Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    this.showAuthDialog(if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                        jsonObject.getString("message")
                        , false
                    )
                }
            }
        }
    }

    /**
     * Reuses a single BottomSheetDialog but sets its content view again on each call, then lists
     * the sections with SectionAdapter and expands fully on show. Closing or cancelling detaches
     * the recycler adapter. onItemClick uses watchlist, so this must have run before it.
     */
    fun bottomSheet() {
        if (!isFinishing) {
            if (!this::watchlist.isInitialized) {
                watchlist = BottomSheetDialog(this, R.style.videosheetDialogTheme)
            }
            watchlist.setContentView(R.layout.question_item)
            watchlist.window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
            watchlist.setCancelable(false)
            watchlist.setOnShowListener { dialog12: DialogInterface ->
                val d = dialog12 as BottomSheetDialog
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                val behaviour = BottomSheetBehavior.from(bottomSheet!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
            watchlist.setCanceledOnTouchOutside(true)
            val recyclerView = watchlist.findViewById<RecyclerView>(R.id.section_recyclerview)
            val closeButton = watchlist.findViewById<ImageView?>(R.id.closeBtn)
            val tvTitle = watchlist.findViewById<TextView?>(R.id.testSeriesName)

            val sectionAdapter = SectionAdapter(this)
            recyclerView!!.adapter = sectionAdapter
            sectionAdapter.submitList(testSection)

            if (tvTitle != null) {
                tvTitle.text = testSeriesBase!!.data.testBasic.testSeriesName
            }
            if (closeButton != null) {
                closeButton.setOnSafeClickListener(500L) {
                    recyclerView.adapter = null
                    watchlist.cancel()
                    watchlist.dismiss()
                }
            }
            watchlist.setOnCancelListener { dialog1: DialogInterface ->
                recyclerView.adapter = null
                dialog1.dismiss()
                dialog1.cancel()
            }
            if (!watchlist.isShowing) {
                watchlist.show()
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS, zero-padding each part below 10. For example, 3725 gives 1
     * hour, 125 seconds left, 2 minutes and 5 seconds, so "01:02:05". It is called once per timer
     * tick, which is how the per-question time below advances.
     */
    fun formatSeconds(timeInSeconds: Int): String {
        val hours = timeInSeconds / 3600
        val left = timeInSeconds - hours * 3600
        val minutes = left / 60
        var seconds = left - minutes * 60
        if (seconds != prevSeconds) {
            prevSeconds = seconds
        }
        // Every tick adds one second to the time spent on the current question.
        if (testSection?.get(currentSectionPosition)?.questions!!.isNotEmpty()) {
            val question = testSection?.get(currentSectionPosition)?.questions?.get(testCurrentQuestionPos)
            if (question != null) {
                question.totalTimeSpent =
                    testSection?.get(currentSectionPosition)?.questions?.get(testCurrentQuestionPos)?.totalTimeSpent!! + 1
            }
        }
        var formattedTime = ""
        if (hours < 10) formattedTime += "0"
        formattedTime += "$hours:"
        if (minutes < 10) formattedTime += "0"
        formattedTime += "$minutes:"
        if (seconds < 10) formattedTime += "0"
        formattedTime += "" + seconds
        return formattedTime
    }

    /**
     * Builds the request for the given URL. The report map is encrypted with EncryptionUtil before it
     * is sent.
     */
    override fun getAPIB(
        url: String?,
        mbatchName: String?,
        apiService: ApiService?
    ): Call<String> {
        return when (url) {
            "https://api.testseries.example/index.php/api/test/save_report_test_generator" -> {
                val json = EncryptionUtil.encrypt(Gson().toJson(finalResponse))
                apiService!!.saveReportTestGenerator(json)
            }
            else -> null!!
        }
    }

    override fun ErrorCallBack(jsonString: String?, url: String?, apiName: String?) {}
    /**
     * Copies the answer code and option list from the given question into a clone at
     * testCurrentQuestionPos. The argument's identity is not checked, and it must not be null. The
     * updated copy is written back to the current section.
     */
    fun getAnswer(questions: Question?) {
        val filterQuestions = testSection?.get(currentSectionPosition)
            ?.questions?.toMutableList()!!
        val question = filterQuestions[testCurrentQuestionPos].clone() as Question
        question.myAppAnswer = questions!!.myAppAnswer
        question.optionList = questions.optionList
        filterQuestions[testCurrentQuestionPos] = question
        val testSection = testSection?.get(currentSectionPosition)
        testSection?.questions = filterQuestions
    }

    /**
     * Returns the numbered option (1 to 8) of the Hindi question at the same index. An index past
     * the list, any other number or a null option gives "". The list itself must not be null.
     */
    fun getHindiOption(questions: List<Question>?, position: Int, optionNo: Int): String {
        val size = questions?.size!!
        var hindiOption = ""
        if (position < size) {
            hindiOption = when (optionNo) {
                1 -> questions!![position].option1
                2 -> questions!![position].option2
                3 -> questions!![position].option3
                4 -> questions!![position].option4
                5 -> questions!![position].option5
                6 -> questions!![position].option6
                7 -> questions!![position].option7
                8 -> questions!![position].option8
                else -> null
            } ?: ""
        }
        return hindiOption
    }

    /**
     * Returns the Hindi question text at the same index, or "" when the index is past the list or
     * the text is null. The list must not be null.
     */
    fun getHindiQuestion(questions: List<Question>?, position: Int): String {
        val size = questions?.size!!
        var hindiQuestion = ""
        if (position < size) {
            hindiQuestion = questions!![position].question ?: ""
        }
        return hindiQuestion
    }

    fun getPosition(): Int {
        return testCurrentQuestionPos
    }

    /**
     * Back never closes the test directly; it opens the submit dialog, which needs a network
     * connection.
     */
    override fun onBackPressed() {
        showSubmitTestDialog()
    }

    /**
     * Next on the last question of filterQuestions moves to the next section, or opens the submit
     * dialog on the last section. Otherwise it marks the current question skipped, activates the
     * next one and updates the label. Previous steps back within the section or moves to the
     * previous section, and always resets the label to Next.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_next -> {
                val nextQuesPos: Int
                var isBiggestSize = false
                if (filterQuestions != null && testCurrentQuestionPos == filterQuestions!!.size - 1) {
                    isBiggestSize = true
                }
                if (isBiggestSize) {
                    switchSectionCurrentPosition(currentSectionPosition, true)
                } else {
                    nextQuesPos = testCurrentQuestionPos + 1
                    skipQuestion()
                    standinQuestion(nextQuesPos, testCurrentQuestionPos)
                    changeTextOfNextButton(currentSectionPosition, nextQuesPos)
                }
            }
            R.id.btn_previous -> {
                // For example, at index 3 the current question is marked skipped, then question 2
                // is activated and question 3 is deactivated.
                val previousQuesPos = testCurrentQuestionPos
                if (previousQuesPos != 0) {
                    skipQuestion()
                    standinQuestion(previousQuesPos - 1, previousQuesPos)
                } else {
                    switchSectionCurrentPosition(currentSectionPosition, false)
                }
                binding.btnNext.text = resources.getString(R.string.next)
            }
            // Clear delegates to the fragment, and only when the question has an answer code of
            // "1" to "4" and a fragment has already been shown.
            R.id.btn_clear -> {
                val questions =
                    testSection?.get(currentSectionPosition)?.questions?.toMutableList()!!
                val question = questions[testCurrentQuestionPos].clone() as Question
                if (question.myAppAnswer != null) {
                    when (question.myAppAnswer) {
                        "2", "3", "1", "4" -> if (this::fragment.isInitialized) {
                            (fragment as QuestionFragment).clearAnswer()
                        }
                    }
                }
            }
        }
    }

    /**
     * skipQuestion runs before currentSectionPosition changes, so the question being left is
     * marked in its own section. Question 0 is activated within the new section only. Any other
     * position uses the cross-section swap, which deactivates the previous question in the old
     * section.
     */
    override fun onClickSectionItem(
        section: TestSection,
        newSectionPos: Int,
        oldSectionPos: Int,
        newQuePos: Int
    ) {
        skipQuestion()
        val prevQue = testCurrentQuestionPos
        currentSectionPosition = newSectionPos
        binding.sectionName.text = section.name
        binding.sectionName.isSelected = true
        binding.btnNext.text = resources.getString(R.string.next)
        filterQuestions = section.questions
        testCurrentQuestionPos = newQuePos
        if (newQuePos == 0) {
            standinQuestion(newQuePos, 0)
        } else {
            standinQuestionForDiffSection(
                oldSectionPos,
                currentSectionPosition,
                newQuePos,
                prevQue
            )
        }
        changeTextOfNextButton(currentSectionPosition, newQuePos)
    }

    /**
     * The order matters: the binding, the network call and both adapters must exist before
     * prePareCreateTestQuestion uses them. Without extras, or with empty question data, no test is
     * built and the timer never starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = TestSeriseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _networkCall = NetworkCall(this, this)
        setDotAdapter()
        setSectionAdapter()

        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            val data = bundle!!.getString("createTestQuesData", "")
            courseId = bundle.getString("courseId", "")
            topicId = bundle.getString("topicId", "")
            subjectId = bundle.getString("subjectId", "")
            tileId = bundle.getString("tileId", "")
            testTitle = bundle.getString("testTitle", "")
            location = bundle.getString("location", "")
            // "time" is in minutes; for example, 45 becomes 2,700,000 ms. A missing value gives 0.
            millisInFuture = bundle.getLong("time", 0) * 60000
            lang = bundle.getInt("Lang",1)
            if (data.isNotEmpty()) {
                createTestQuesData = Gson().fromJson(data.toString(), CreateTestQuesData::class.java)

                prePareCreateTestQuestion(data)
            }
        }

        binding.toolbarTitleTV.isSelected = true
        binding.btnNext.setOnClickListener(this)
        binding.btnPrevious.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        // Does something only in bilingual mode, where it flips both lang and the view model's
        // language between 1 and 2.
        binding.ivChangeLang.setOnSafeClickListener(500L) {
            if (testBiLang) {
                if (testLangViewModel.languageLiveData.value == 1) {
                    lang = 2
                    testLangViewModel.setLanguage(2)
                } else {
                    lang = 1
                    testLangViewModel.setLanguage(1)
                }
            }
        }
        // The theme is reset to 0 on every creation, and the dark button toggles it between 0 and
        // 1.
        testLangViewModel.themeLiveData.value = 0
        binding.dark.setOnSafeClickListener() {
            if (testLangViewModel.themeLiveData.value == 0) testLangViewModel.setTheme(1) else testLangViewModel.setTheme(0)
        }
        binding.ivBack.setOnSafeClickListener(500L) { onBackPressed() }
    }

    /**
     * The timer is cancelled before _binding is cleared, because onTick writes to binding every
     * second. The mediator is detached if one was ever set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (tabLayoutMediator != null) tabLayoutMediator!!.detach()
        tabLayoutMediator = null
        if (timer != null) timer!!.cancel()
        _binding = null
    }

    /**
     * Closes the section sheet. For another section, only the section adapter is notified, with
     * pos as the question column. Within the same section, the current question is marked skipped
     * and the question at pos becomes active.
     */
    fun onItemClick(question: Question?, pos: Int, sectionPos: Int) {
        if (watchlist.isShowing) {
            watchlist.dismiss()
            watchlist.cancel()
        }
        if (currentSectionPosition != sectionPos) {
            notifyTestSectionData(sectionPos, currentSectionPosition, pos)
        } else {
            val previousPos = testCurrentQuestionPos
            val newQuesPos = pos
            skipQuestion()

            standinQuestion(newQuesPos, previousPos)
            changeTextOfNextButton(currentSectionPosition, newQuesPos)
        }
    }

    /**
     * Any running timer is cancelled first so only one countdown drives the display. Each 1000 ms
     * tick shows the remaining time and stores it in milliseconds in testBasic.timeRemaining,
     * where submitTest and the submit dialog read it. When the time runs out, a dialog that cannot
     * be cancelled appears, and its Ok button submits the test.
     */
    fun timer(totalTime: Long) {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timerText.text = formatSeconds((millisUntilFinished / 1000).toInt())
                var testBasic: TestBasic? = null
                if (testSeriesBase != null) if (testSeriesBase!!.data != null) testBasic =
                    testSeriesBase!!.data!!.testBasic
                testBasic?.timeRemaining = (millisUntilFinished)
            }

            override fun onFinish() {
                if (!isFinishing) {
                    val alertDialogBuilder = AlertDialog.Builder(this@CreateTestSeries)
                    alertDialogBuilder.setTitle(resources.getString(R.string.time_out))
                    alertDialogBuilder.setMessage(resources.getString(R.string.time_over_message))
                    alertDialogBuilder.setCancelable(false)
                    val text = Html.fromHtml("<font color='#000000'>Ok</font>")
                    alertDialogBuilder.setNegativeButton(
                        text
                    ) { dialog: DialogInterface, id: Int ->
                        dialog.cancel()
                        dialog.dismiss()
                        submitTest()
                    }
                    val alertDialog = alertDialogBuilder.create()
                    if (!isFinishing) {
                        alertDialog.show()
                    }
                }
            }
        }
        timer!!.start()
    }

}
