/*
 * Shows the questions of a test report one at a time. onCreate reads the report JSON that the
 * result screen stored in preferences, takes its English and Hindi question lists, and sets
 * currentPos, whose setter calls showQuestion. showQuestion puts a new QuestionFragment into
 * solution_container, carrying the current question of shownList as JSON. The previous and next
 * buttons, the language toggle and the palette all change what is shown by changing currentPos or
 * language.
 */
package com.myapp.android.testSerise

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setOnSafeClickListener
import app.launcher.QuestionFragment
import app.launcher.TestCancelListener
import app.launcher.TestSeriesBottomSheetListener
import app.testseries.adapter.QuestionPaletteAdapter
import app.util.PrefsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.testSerise.model.Questions2
import com.myapp.android.testSerise.model.ResultTestSeries_Report

/**
 * The solved questions of a test report (the report JSON stored under "testresult"; extras name,
 * Lang, position): one question at a time with its right option and explanation, a palette,
 * English/Hindi and dark mode. Setting currentPos shows that question.
 */
class ViewSolutionActivityNew : MyAppBaseActivity() {

    /**
     * Created on the first bottomSheet call and reused on later calls.
     */
    lateinit var watchlist: BottomSheetDialog
    var questionList: MutableList<Questions2> = ArrayList()
    var questionListHindi: MutableList<Questions2> = ArrayList()
    /**
     * True only when the Hindi list has the same, non-zero size as the English one, because the
     * two lists are matched by index. For example, 20 and 20 shows the toggle, while 20 and 0
     * hides it and keeps English.
     */
    var isMultiLanguage = false
    /**
     * The toggle flips this between 1 and 2. shownList treats any value other than 1 as Hindi, but
     * only when isMultiLanguage is true, so a Lang extra of 2 without Hindi questions still shows
     * English.
     */
    var language = 1
    /**
     * Every assignment rebuilds the question fragment, even when the value does not change. The
     * value must stay within the indexes of shownList.
     */
    var currentPos = 0
        set(value) {
            field = value
            showQuestion()
        }
    /**
     * Set in onCreate. Calling solutionResponse before that throws, because the property is
     * lateinit.
     */
    private lateinit var report: ResultTestSeries_Report

    fun solutionResponse(): ResultTestSeries_Report = report

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_solution)
        // Needs the "testresult" JSON that MyAppTestResult.openSolutions writes just before
        // starting this screen.
        report = Gson().fromJson(
            PrefsHelper.getInstance().prefs.getString("testresult", ""),
            ResultTestSeries_Report::class.java
        )
        // A null list becomes an empty list, so the size checks below always have a list to read.
        questionList = report.data.question_response?.toMutableList() ?: ArrayList()
        questionListHindi = report.data.question_response_hindi?.toMutableList() ?: ArrayList()
        isMultiLanguage = questionListHindi.size == questionList.size && questionList.isNotEmpty()
        language = intent.getIntExtra("Lang", 1)
        findViewById<TextView>(R.id.toolbarTitleTV).text = intent.getStringExtra("name")
        findViewById<ImageView>(R.id.iv_back).setOnSafeClickListener(500) { finish() }
        findViewById<ImageView>(R.id.ivChangeLang).isVisible = isMultiLanguage
        findViewById<ImageView>(R.id.ivChangeLang).setOnSafeClickListener(500) {
            language = if (language == 1) 2 else 1
            showQuestion()
        }
        // Each open starts in theme 0. The button sets 0 when the current value is 1 and sets 1
        // otherwise.
        testLangViewModel.setTheme(0)
        findViewById<ImageView>(R.id.dark).setOnSafeClickListener(500) {
            testLangViewModel.setTheme(if (testLangViewModel.themeLiveData.value == 1) 0 else 1)
        }
        findViewById<TextView>(R.id.btn_previous).setOnSafeClickListener(500) {
            // At either end the tap changes nothing. The upper bound uses the English list, which
            // has the same size as the Hindi list whenever Hindi is shown.
            if (currentPos > 0) currentPos -= 1
        }
        findViewById<TextView>(R.id.btn_next).setOnSafeClickListener(500) {
            if (currentPos < questionList.size - 1) currentPos += 1
        }
        if (questionList.isNotEmpty()) {
            // coerceIn clamps the start, so position 25 with 20 questions opens at 19 and a
            // negative position opens at 0. With no questions, currentPos is never set and no
            // fragment is shown.
            currentPos = intent.getIntExtra("position", 0).coerceIn(0, questionList.size - 1)
        }
    }

    private fun shownList(): MutableList<Questions2> =
        if (isMultiLanguage && language != 1) questionListHindi else questionList

    private fun showQuestion() {
        val fragment = QuestionFragment()
        val args = Bundle()
        args.putString("question", Gson().toJson(shownList()[currentPos]))
        // question_num is the 0-based index of the question.
        args.putInt("question_num", currentPos)
        fragment.arguments = args
        // replace removes the previous question's fragment from the container, so only one
        // question fragment is there at a time.
        supportFragmentManager.beginTransaction().replace(R.id.solution_container, fragment).commit()
    }

    /** The palette of the solved questions; a tap (QuestionSelectHandler) shows that question. */
    fun bottomSheet() {
        // Avoids showing a dialog while the activity is finishing.
        if (isFinishing) return
        if (!::watchlist.isInitialized) {
            watchlist = BottomSheetDialog(this, R.style.videosheetDialogTheme)
        }
        // The content view, listeners and adapter are set again on every call, even when the
        // dialog is reused, so the palette matches the current list and position.
        watchlist.setContentView(R.layout.question_item)
        watchlist.setOnShowListener(TestSeriesBottomSheetListener)
        val recycler = watchlist.findViewById<RecyclerView>(R.id.section_recyclerview)!!
        // Lays out five questions per row.
        recycler.layoutManager = GridLayoutManager(this, 5)
        val adapter = QuestionPaletteAdapter(this)
        recycler.adapter = adapter
        // Marks only the current question as active and clears the flag on all the others. A copy
        // of the list is then submitted to the adapter.
        shownList().forEachIndexed { index, question -> question.activeStatus = index == currentPos }
        adapter.submitList(shownList().toList())
        watchlist.findViewById<TextView>(R.id.testSeriesName)?.text = intent.getStringExtra("name")
        watchlist.findViewById<ImageView>(R.id.closeBtn)?.setOnSafeClickListener(500) { watchlist.cancel() }
        watchlist.setOnCancelListener(TestCancelListener(recycler))
        // A dialog that is already open is left as it is.
        if (!watchlist.isShowing) watchlist.show()
    }
}
