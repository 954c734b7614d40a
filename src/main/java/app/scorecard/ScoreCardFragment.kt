/*
 * Fills a test-result scorecard screen from the report held by the hosting MyAppTestResult
 * activity. onCreateView inflates the layout and hands it to bind, which resolves every child view
 * by ID into a FragmentScoreCardBinding kept in the binding field. onViewCreated then reads that
 * binding and the activity's report data to set percentages, counts, rank, marks and time, and
 * shows or hides blocks by the activity's mode and test type. It also wires the category bars and
 * their covering layouts to the activity's showSection. The helpers getOrdinalSuffix and
 * formatDuration shape the rank text and the time strings.
 */
package app.scorecard

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.databinding.FragmentScoreCardBinding
import com.myapp.android.testSerise.MyAppTestResult
import app.extensions.setOnSafeClickListener
import app.extensions.toProgressValue

/**
 * Must be hosted by a MyAppTestResult activity, since every data read and click handler casts
 * requireActivity() to that type and would throw ClassCastException under any other host.
 */
class ScoreCardFragment : Fragment() {


    /**
     * Keyed by Int and cleared in onDestroyView.
     */
    val views = mutableMapOf<Int, View>()
    /**
     * Assigned in onCreateView and read with !! in onViewCreated, so it must be set before
     * onViewCreated runs; the fragment lifecycle calls onCreateView first.
     */
    var binding: FragmentScoreCardBinding ? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }


    /**
     * Builds the view hierarchy for this fragment and returns the binding's root rather than the
     * raw inflated view, though both are the same object.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        val view = inflater.inflate(com.myapp.android.R.layout.fragment_score_card, container, false)
        // Any missing view ID makes bind throw here, so inflation fails before the fragment shows
        // anything partial.
        binding= bind(view)

        return binding!!.root
    }

    /**
     * Looks up each required child view by ID, one after another, and stops at the first one that
     * is missing by throwing NullPointerException whose message holds that ID's resource name.
     * When every lookup succeeds, it passes all the views, in a fixed order, to the
     * FragmentScoreCardBinding constructor. The layout's root must itself be a NestedScrollView,
     * or the cast in the return statement throws ClassCastException.
     */
    fun bind(rootView: View): FragmentScoreCardBinding {
        // Reused for every lookup, so when a check fails, id still holds the ID that was just
        // searched and the error message names the right view.
        var id: Int
        val Incorrect: ImageView?
        id = com.myapp.android.R.id.Incorrect
        Incorrect = rootView.findViewById<ImageView>(id)
        if (Incorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val canddiatesLayout: RelativeLayout?
        id = com.myapp.android.R.id.canddiatesLayout
        canddiatesLayout = rootView.findViewById<RelativeLayout>(id)
        if (canddiatesLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val correct: ImageView?
        id = com.myapp.android.R.id.correct
        correct = rootView.findViewById<ImageView>(id)
        if (correct == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val correct_txt: TextView?
        id = com.myapp.android.R.id.correct_txt
        correct_txt = rootView.findViewById<TextView>(id)
        if (correct_txt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val correct_txt_bottom: TextView?
        id = com.myapp.android.R.id.correct_txt_bottom
        correct_txt_bottom = rootView.findViewById<TextView>(id)
        if (correct_txt_bottom == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val correct_txtvalue: TextView?
        id = com.myapp.android.R.id.correct_txtvalue
        correct_txtvalue = rootView.findViewById<TextView>(id)
        if (correct_txtvalue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val cvrCorrect: RelativeLayout?
        id = com.myapp.android.R.id.cvrCorrect
        cvrCorrect = rootView.findViewById<RelativeLayout>(id)
        if (cvrCorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val cvrIncorrect: RelativeLayout?
        id = com.myapp.android.R.id.cvrIncorrect
        cvrIncorrect = rootView.findViewById<RelativeLayout>(id)
        if (cvrIncorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val cvrLeft: RelativeLayout?
        id = com.myapp.android.R.id.cvrLeft
        cvrLeft = rootView.findViewById<RelativeLayout>(id)
        if (cvrLeft == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val duration: TextView?
        id = com.myapp.android.R.id.duration
        duration = rootView.findViewById<TextView>(id)
        if (duration == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val incorrect_txt: TextView?
        id = com.myapp.android.R.id.incorrect_txt
        incorrect_txt = rootView.findViewById<TextView>(id)
        if (incorrect_txt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val incorrect_txt_bottom: TextView?
        id = com.myapp.android.R.id.incorrect_txt_bottom
        incorrect_txt_bottom = rootView.findViewById<TextView>(id)
        if (incorrect_txt_bottom == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val incorrect_txtvalue: TextView?
        id = com.myapp.android.R.id.incorrect_txtvalue
        incorrect_txtvalue = rootView.findViewById<TextView>(id)
        if (incorrect_txtvalue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val layout_correct: RelativeLayout?
        id = com.myapp.android.R.id.layout_correct
        layout_correct = rootView.findViewById<RelativeLayout>(id)
        if (layout_correct == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val layoutCvr: RelativeLayout?
        id = com.myapp.android.R.id.layoutCvr
        layoutCvr = rootView.findViewById<RelativeLayout>(id)
        if (layoutCvr == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val left: ImageView?
        id = com.myapp.android.R.id.left
        left = rootView.findViewById<ImageView>(id)
        if (left == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val left_correctValue: TextView?
        id = com.myapp.android.R.id.left_correctValue
        left_correctValue = rootView.findViewById<TextView>(id)
        if (left_correctValue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val left_txt: TextView?
        id = com.myapp.android.R.id.left_txt
        left_txt = rootView.findViewById<TextView>(id)
        if (left_txt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val left_txt_bottom: TextView?
        id = com.myapp.android.R.id.left_txt_bottom
        left_txt_bottom = rootView.findViewById<TextView>(id)
        if (left_txt_bottom == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val left_txtvalue: TextView?
        id = com.myapp.android.R.id.left_txtvalue
        left_txtvalue = rootView.findViewById<TextView>(id)
        if (left_txtvalue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val marks_correctValue: TextView?
        id = com.myapp.android.R.id.marks_correctValue
        marks_correctValue = rootView.findViewById<TextView>(id)
        if (marks_correctValue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val marks_IncorrectValue: TextView?
        id = com.myapp.android.R.id.marks_IncorrectValue
        marks_IncorrectValue = rootView.findViewById<TextView>(id)
        if (marks_IncorrectValue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val marksStatics: TextView?
        id = com.myapp.android.R.id.marksStatics
        marksStatics = rootView.findViewById<TextView>(id)
        if (marksStatics == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val marksStaticsLayout: LinearLayout?
        id = com.myapp.android.R.id.marksStaticsLayout
        marksStaticsLayout = rootView.findViewById<LinearLayout>(id)
        if (marksStaticsLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val marksStatistics: RelativeLayout?
        id = com.myapp.android.R.id.marksStatistics
        marksStatistics = rootView.findViewById<RelativeLayout>(id)
        if (marksStatistics == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val myPercenatge: TextView?
        id = com.myapp.android.R.id.myPercenatge
        myPercenatge = rootView.findViewById<TextView>(id)
        if (myPercenatge == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val myRank: TextView?
        id = com.myapp.android.R.id.myRank
        myRank = rootView.findViewById<TextView>(id)
        if (myRank == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val myRanktxt: TextView?
        id = com.myapp.android.R.id.myRanktxt
        myRanktxt = rootView.findViewById<TextView>(id)
        if (myRanktxt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val myTime: TextView?
        id = com.myapp.android.R.id.myTime
        myTime = rootView.findViewById<TextView>(id)
        if (myTime == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val myUnProductivTime: TextView?
        id = com.myapp.android.R.id.myUnProductivTime
        myUnProductivTime = rootView.findViewById<TextView>(id)
        if (myUnProductivTime == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val perfomance: RelativeLayout?
        id = com.myapp.android.R.id.perfomance
        perfomance = rootView.findViewById<RelativeLayout>(id)
        if (perfomance == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val perfomanceLayout: LinearLayout?
        id = com.myapp.android.R.id.perfomanceLayout
        perfomanceLayout = rootView.findViewById<LinearLayout>(id)
        if (perfomanceLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val perfomanceTxt: TextView?
        id = com.myapp.android.R.id.perfomanceTxt
        perfomanceTxt = rootView.findViewById<TextView>(id)
        if (perfomanceTxt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progress_left: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progress_left
        progress_left = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progress_left == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progress_MarksIncorrect: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progress_MarksIncorrect
        progress_MarksIncorrect = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progress_MarksIncorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progress_Markscorrect: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progress_Markscorrect
        progress_Markscorrect = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progress_Markscorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progressPercentage: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progressPercentage
        progressPercentage = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progressPercentage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progrssbar_correct: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progrssbar_correct
        progrssbar_correct = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progrssbar_correct == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progrssbar_incorrect: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progrssbar_incorrect
        progrssbar_incorrect = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progrssbar_incorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val progrssbar_left: ContentLoadingProgressBar?
        id = com.myapp.android.R.id.progrssbar_left
        progrssbar_left = rootView.findViewById<ContentLoadingProgressBar>(id)
        if (progrssbar_left == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val questionLayout: LinearLayout?
        id = com.myapp.android.R.id.questionLayout
        questionLayout = rootView.findViewById<LinearLayout>(id)
        if (questionLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val statistics: TextView?
        id = com.myapp.android.R.id.statistics
        statistics = rootView.findViewById<TextView>(id)
        if (statistics == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val testOverview: TextView?
        id = com.myapp.android.R.id.testOverview
        testOverview = rootView.findViewById<TextView>(id)
        if (testOverview == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val testPerfomanace: RelativeLayout?
        id = com.myapp.android.R.id.testPerfomanace
        testPerfomanace = rootView.findViewById<RelativeLayout>(id)
        if (testPerfomanace == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val totalCandidates: TextView?
        id = com.myapp.android.R.id.totalCandidates
        totalCandidates = rootView.findViewById<TextView>(id)
        if (totalCandidates == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val totalPercentage: TextView?
        id = com.myapp.android.R.id.totalPercentage
        totalPercentage = rootView.findViewById<TextView>(id)
        if (totalPercentage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val totalQuestion: TextView?
        id = com.myapp.android.R.id.totalQuestion
        totalQuestion = rootView.findViewById<TextView>(id)
        if (totalQuestion == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val totalQuestion_txt: TextView?
        id = com.myapp.android.R.id.totalQuestion_txt
        totalQuestion_txt = rootView.findViewById<TextView>(id)
        if (totalQuestion_txt == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val view1_correct: View?
        id = com.myapp.android.R.id.view1_correct
        view1_correct = rootView.findViewById<View>(id)
        if (view1_correct == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val view1_incorrect: View?
        id = com.myapp.android.R.id.view1_incorrect
        view1_incorrect = rootView.findViewById<View>(id)
        if (view1_incorrect == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        val view1_left: View?
        id = com.myapp.android.R.id.view1_left
        view1_left = rootView.findViewById<View>(id)
        if (view1_left == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
        }
        // The arguments are positional, so their order must match the constructor's parameter
        // order exactly; swapping two views of the same type would compile but bind the wrong
        // widget.
        return FragmentScoreCardBinding(
            rootView as NestedScrollView,Incorrect,canddiatesLayout,correct,correct_txt,correct_txt_bottom,correct_txtvalue,cvrCorrect,cvrIncorrect,cvrLeft,duration,incorrect_txt,incorrect_txt_bottom,incorrect_txtvalue,layout_correct,layoutCvr,left,left_correctValue,left_txt,left_txt_bottom,left_txtvalue,marks_correctValue,marks_IncorrectValue,marksStatics,marksStaticsLayout,marksStatistics,myPercenatge,myRank,myRanktxt,myTime,myUnProductivTime,perfomance,perfomanceLayout,perfomanceTxt,progress_left,progress_MarksIncorrect,progress_Markscorrect,progressPercentage,progrssbar_correct,progrssbar_incorrect,progrssbar_left,questionLayout,statistics,testOverview,testPerfomanace,totalCandidates,totalPercentage,totalQuestion,totalQuestion_txt,view1_correct,view1_incorrect,view1_left
        )
    }
    /**
     * Runs when the fragment's view is torn down; the fragment may outlive its view and create a
     * new one later through onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    /**
     * Fills the screen from the activity's report and then registers the click handlers. When the
     * report or its data is null, every field keeps its layout default, but the handlers are still
     * registered because they sit outside the null check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind=binding!!
        // report is nullable, so data is null when either the report or its data field is missing.
        val data=(requireActivity() as MyAppTestResult).report?.data
        if (data != null) {
            try {
                // toProgressValue is an extension declared elsewhere; it turns the percentage
                // float into the bar's progress value.
                bind.progressPercentage.progress = data.percentage.toFloat().toProgressValue()
                // Shows two decimals, for example "72.5" becomes "72.50". String.format uses the
                // default locale, so the decimal separator can be a comma on some devices.
                bind.myPercenatge.text = String.format("%.2f", data.percentage.toFloat())
                bind.totalPercentage.text = String.format("%.2f",  data.percentage.toFloat())
                // The counts arrive as strings and are shown as they are; they are converted to
                // numbers only for the bar ratios below.
                bind.correctTxtvalue .text= data.correct_count
                bind.incorrectTxtvalue .text= data.incorrect_count
                bind.leftTxtvalue .text= data.non_attempt
                bind.totalQuestion .text= data.total_questions
                bind.duration .text= data.time_in_mins
                // Each bar is the share of all questions, cut to an integer: 18 correct of 25
                // gives 72.0, shown as 72, and 2 of 3 gives 66.66 and becomes 66. A total of 0
                // gives NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
                bind.progrssbarCorrect .progress= ((data.correct_count.toDouble() /data.total_questions.toDouble()) * 100.0).toInt()
                bind.progrssbarIncorrect .progress= ((data.incorrect_count.toDouble() /data.total_questions.toDouble()) * 100.0).toInt()
                bind.progrssbarLeft .progress= ((data.non_attempt.toDouble() /data.total_questions.toDouble()) * 100.0).toInt()

                // Only mode "1" shows the rank and candidate count; every other mode, including
                // null, takes the else branch and hides all three views.
                if(  (requireActivity() as MyAppTestResult).mode=="1") {
                    bind.myRanktxt.visibility = View.VISIBLE
                    bind.myRank.visibility = View.VISIBLE

                    // The rank and suffix are split by one space, for example user_rank "23" gives
                    // "23 rd". The suffix is always two letters, which the span offsets below rely
                    // on.
                    val rankText ="${data.user_rank} ${getOrdinalSuffix(data.user_rank.toInt())}"

                    // Both sizes are in dp, because the second AbsoluteSizeSpan argument is true,
                    // so the number renders larger than its suffix.
                    val numberSize = 24
                    val suffixSize = 14
                    val spannableString = SpannableString(rankText)
                    val numberSpan = AbsoluteSizeSpan(numberSize, true) // Set the size for the number
                    val suffixSpan = AbsoluteSizeSpan(suffixSize, true)

                    // The last three characters are the space and the two-letter suffix
                    spannableString.setSpan(numberSpan, 0, rankText.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // For "23 rd", whose length is 5, the number span covers indices 0 to 2 ("23")
                    // and the suffix span covers 2 to 5 (" rd"), so the space takes the smaller
                    // size.
                    spannableString.setSpan(suffixSpan, rankText.length - 3, rankText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    bind.myRank .text = spannableString

                    // Shows the candidate block only for a positive count; "0" hides it, and a
                    // non-numeric value throws and is caught above.
                    if (data.total_user_attempt.toInt() > 0) {
                        bind.totalCandidates.text = data.total_user_attempt
                        bind.canddiatesLayout.visibility = View.VISIBLE
                    }
                    else bind.canddiatesLayout.visibility = View.GONE
                }
                else {
                    // Outside mode "1" all rank views are hidden, so a view left visible by the
                    // layout never shows stale placeholder text.
                    bind.myRanktxt.visibility = View.GONE
                    bind.myRank.visibility = View.GONE
                    bind.canddiatesLayout.visibility = View.GONE
                }

                // For "CreateTest" the marks and performance blocks are hidden and nothing is
                // aggregated from the sections. Every other test type sums the figures section by
                // section.
                if ((requireActivity() as MyAppTestResult).testType()=="CreateTest") {
                    bind.marksStatistics .visibility=View.GONE
                    bind.perfomanceLayout .visibility=View.GONE

                } else {
                    // Accumulators for the whole test. Time is in seconds, and marks are doubles
                    // because marksPerQuestion may be fractional.
                    var totalQuestions = 0
                    var totalCorrect = 0
                    var totalIncorrect = 0
                    var totalLeft = 0
                    var totalTimeSpentInSeconds = 0
                    var correctMarks = 0.0
                    var incorrectMarks= 0.0

                    // An empty section list leaves every total at 0, so the marks bars below
                    // divide zero by zero.
                    for (section in data.test_sections) {

                        totalQuestions += section.noOfQuestions.toInt()

                        // Sections without a timeSpent add no time. The time text is rewritten on
                        // each qualifying section, so after the loop it shows the cumulative total
                        // of all of them.
                        if (section.timeSpent != null) {
                            totalTimeSpentInSeconds += section.timeSpent.toInt()
                            bind.myTime.text = formatDuration(totalTimeSpentInSeconds)

                            // time_in_mins is the allotted total in minutes: 60 minutes gives 3600
                            // seconds. With 2700 seconds spent, the unproductive time is 900,
                            // shown as "00:15:00".
                            val totalAllotedTime = data.time_in_mins.toInt() * 60
                            val unProdectiveTime = totalAllotedTime - totalTimeSpentInSeconds
                            bind.myUnProductivTime.text = formatDuration(unProdectiveTime)

                        }

                        // Correct and incorrect figures count only sections that report
                        // rightAnswered. Incorrect means attempted minus right, for example 20
                        // attempted and 15 right gives 5.
                        if (section.rightAnswered != null) {
                            val correctAnswer = section.rightAnswered.toInt()
                            totalIncorrect+=(section.totalAttempt.toInt()-correctAnswer)

                            // Both marks use the same marksPerQuestion, so the incorrect figure is
                            // the marks not earned, not a deduction. With 2 per question, 15 right
                            // gives 30.0 and 5 wrong gives 10.0.
                            correctMarks += (correctAnswer * section.marksPerQuestion.toDouble())
                            incorrectMarks += ((section.totalAttempt.toInt() - correctAnswer) * section.marksPerQuestion.toDouble())

                            totalCorrect += correctAnswer
                        }
                         // Counted for every section, whether or not rightAnswered is present: 25
                         // questions with 20 attempted leaves 5.
                         totalLeft += (section.noOfQuestions.toInt() -section.totalAttempt.toInt())

                    }
                    // The newline puts the word "Marks" on its own line below the number, for
                    // example "30.0\nMarks".
                    bind.marksStatics .text=(data.marks.toDouble().toString() + "\nMarks")
                    bind.marksCorrectValue.text=(correctMarks.toString() + "\nMarks")
                    bind.marksIncorrectValue .text=incorrectMarks.toString() + "\nMarks"
                    // These bars use the summed section totals, not the top-level counts used by
                    // the earlier bars, so the two sets can differ when some sections lack
                    // rightAnswered.
                    bind.progressMarkscorrect .progress=((totalCorrect.toDouble()/totalQuestions.toDouble())*100.0).toInt()
                    bind.progressMarksIncorrect .progress=((totalIncorrect.toDouble()/totalQuestions.toDouble())*100.0).toInt()
                    bind.progressLeft .progress=((totalLeft.toDouble()/totalQuestions.toDouble())*100.0).toInt()

                }
            } catch (e: Exception) {
                // Parse errors are only logged; the screen stays partly filled and no error is
                // shown to the user.
                e.printStackTrace()
            }

        }
        // Each category has two tap targets, its marks bar and its covering layout, and both pass
        // the same code to showSection: "0" for correct, "1" for incorrect and "2" for left. The
        // value 500 is passed to setOnSafeClickListener, an extension declared elsewhere.
        bind.progressMarkscorrect.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection( "0")
        }

        bind.progressMarksIncorrect.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection( "1")
        }

        bind.progressLeft.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection( "2")
        }

        // The covering layouts repeat the bars' codes; changing a code in one place without the
        // other would send the two taps to different sections.
        bind.cvrCorrect.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection("0") 
        }

        bind.cvrIncorrect.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection("1")
        }

        bind.cvrLeft.setOnSafeClickListener(500) {
            (requireActivity() as MyAppTestResult).showSection("2")
        }
    }

    /**
     * Returns the English ordinal suffix: 1 gives "st", 2 gives "nd", 3 gives "rd", and 4 through
     * 10 give "th". 11 to 13 are matched first and give "th", while 21 ends in 1 and gives "st".
     * The result always has two letters.
     */
    private fun getOrdinalSuffix(number: Int): String {
        if (number in 11..13) return "th"
        return when (number % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: 3725 gives 1 h, 2 min and 5 s,
     * so "01:02:05". Padding only adds a digit below 10, so 100 or more hours prints three or more
     * digits.
     */
    fun formatDuration(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        val hoursStr = if (hours < 10) "0$hours" else "$hours"
        val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
        val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"

        return "$hoursStr:$minutesStr:$secondsStr"
    }

}
