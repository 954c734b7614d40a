/*
 * Displays one test question, with its HTML text in a WebView and its options in a RecyclerView,
 * and keeps the answer state in step with the host activity. The question arrives as JSON in the
 * fragment arguments and is parsed in onCreate. Its options are copied into optionList once the
 * view exists. Option taps come back from OptionAdapter2 through onRangeChanged, which builds a
 * new option list, sets myAppAnswer and hands the updated Question to the host's getAnswer;
 * clearAnswer follows the same path. The host must be CreateTestSeries or TestSeriseActivity,
 * whose shared language and theme LiveData choose the question text and the colours.
 */
package app.scorecard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.databinding.QuestionFragmentBinding
import app.launcher.IntPairCallback
import app.launcher.LambdaObserver
import app.quiz.model.QuestionOption
import app.testseries.adapter.OptionAdapter2
import app.util.AppUtils
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.createTest.activity.CreateTestSeries
import com.myapp.android.testSerise.TestSeriseActivity
import com.myapp.android.testSerise.model.Question
import com.myapp.android.testSerise.model.TestBasic
import app.extensions.setOnSafeClickListener
import androidx.webkit.WebViewFeature
import androidx.webkit.WebSettingsCompat

/**
 * Implements IntPairCallback so that OptionAdapter2, which is given this fragment, can report
 * option taps back through onRangeChanged.
 */
class QuestionFragment : Fragment(), IntPairCallback {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Stores the question JSON under "question" and the zero-based position under
         * "question_num"; onCreate reads both keys back under the same names.
         */
        fun newInstance(question: String, questionNum: Int): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle()
            args.putString("question", question)
            args.putInt("question_num", questionNum)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Set in onCreateView and nulled only at the end of onDestroy; every use goes through !!, so
     * it is read only between those two points.
     */
    private var binding: QuestionFragmentBinding? = null
    private var optionAdapter: OptionAdapter2? = null
    /**
     * Stays empty when the argument is missing, and onCreate parses it only when it is non-empty.
     */
    var questionJson: String = ""
    lateinit var question: Question
    /**
     * Zero-based position; the header shows it plus one, so index 0 is displayed as "1".
     */
    private var questionIndex = 0
    /**
     * Working copy of the options. Each change replaces it with a new list rather than editing it
     * in place, and the new list is also written into question.optionList so the Question sent to
     * the host carries the selections.
     */
    private var optionList: MutableList<QuestionOption> = mutableListOf()


    /**
     * Draws the given question HTML into the WebView using the test's font settings; the language
     * observers call it again whenever the language changes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun renderQuestion(
        clickableWebView: WebView,
        question: String,
        fontSetting: TestBasic.TestFontSetting
    ) {
        // A transparent WebView lets the colour behind it show, instead of its own background.
        clickableWebView.setBackgroundColor(Color.TRANSPARENT)
        clickableWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

        clickableWebView.settings.setGeolocationEnabled(true)

        // Long click is set off both before and after loadHtmlContent, so it is off once that call
        // returns, whatever the call did in between.
        clickableWebView.isLongClickable = false
        // Use the AppUtils.loadHtmlContent function with the HTML content
        AppUtils.loadHtmlContent(clickableWebView, question, fontSetting)

        // Disable long click
        clickableWebView.isLongClickable = false
    }

    /**
     * optionId is used directly as an index into the list, so it must lie in 0 until the list
     * size. For a question type other than "MC" or "SC", the list is left unchanged but is still
     * submitted and reported to the host.
     */
    override fun onRangeChanged(optionId: Int, optionPosition: Int) {
        // A fresh list is built so that the adapter receives a new instance instead of the one it
        // already holds.
        val modifiedList = optionList.toMutableList()
        // "MC" changes only the tapped option, while "SC" rebuilds every option so that at most
        // the tapped one can carry the flag.
        when(question.questionType){
            "MC" -> {
                //Multiple Choice Question
                val modifiedOption = QuestionOption.`copy$default`(modifiedList[optionId], !modifiedList[optionId].isDefault, null, null, null, null, 30)
                modifiedList[optionId] = modifiedOption
                // This flag becomes true as soon as any option is selected. Only when no option is
                // still selected does the answer state fall through to "3".
                var isAnyChecked=false
                // Stops at the first option whose isDefault is true. For example, flags [false,
                // true, false] give "2", and all false gives "3".
                for(i in 0..<modifiedList.size){
                    if(modifiedList[i].isDefault){
                        isAnyChecked=true
                        question.myAppAnswer="2"
                        break
                    }
                }
                if(!isAnyChecked){
                    question.myAppAnswer="3"
                }
            }
            "SC" -> {
                //Single Choice Question
                for(i in 0..modifiedList.size-1){
                    // Every option is first rebuilt with false passed for isDefault; only the
                    // tapped index then gets a second copy built from its negated flag.
                    var modifiedOption= QuestionOption.`copy$default`(modifiedList[i], false, null, null, null, null, 31)
                    if (i == optionId) {
                        modifiedOption = QuestionOption.`copy$default`(modifiedOption, !modifiedOption.isDefault, null, null, null, null, 30)
                        // The answer follows the tapped option alone: "2" if its copy ends up with
                        // isDefault true, "3" if not. Options that were not tapped do not affect
                        // it.
                        if(modifiedOption.isDefault){
                            question.myAppAnswer="2"
                        }else{
                            question.myAppAnswer="3"
                        }
                    } else {
                        modifiedOption = QuestionOption.`copy$default`(modifiedOption, false, null, null, null, null, 30)
                    }
                    modifiedList[i] = modifiedOption

                }
            }
        }


        // The order is adapter first, then the fragment's list and the question, and the host
        // last, so getAnswer sees the same list the adapter shows.
        optionAdapter!!.submitList(modifiedList)
        optionList = modifiedList
        question.optionList = optionList
        // Any host that is not CreateTestSeries takes the else cast, so a host of another type
        // throws ClassCastException here.
        if (requireActivity() is CreateTestSeries) {
            (requireActivity() as CreateTestSeries).getAnswer(question)
        } else {
            (requireActivity() as TestSeriseActivity).getAnswer(question)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments nothing is read, and question stays unset.
        arguments?.let {
            questionJson = it.getString("question","")
            // Parse the question JSON into a Question object
            if (questionJson.isNotEmpty()) {
                question = Gson().fromJson(questionJson, Question::class.java)
            }
            // getInt returns 0 when the key is absent, which shows as question 1.
            questionIndex = it.getInt("question_num")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed with attachToParent false because the fragment manager attaches
        // the returned root itself.
        binding = QuestionFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // layout pass when the list changes.
        binding!!.optionRecyclerView.setHasFixedSize(true)
        optionAdapter = OptionAdapter2(requireActivity(), this@QuestionFragment)
        binding!!.optionRecyclerView.adapter = optionAdapter

        binding!!.qusNum.text = (questionIndex+1).toString()
        // Seeds the working list from the parsed question before the first submitList below.
        optionList.addAll(question.optionList)

        // The box is checked when myAppAnswer is "1" or "4". It is set before
        // ReviewedCheckListener is attached further down, so this initial value does not reach the
        // listener.
        binding!!.reviewedCheck.isChecked = question.myAppAnswer.equals("1") || question.myAppAnswer.equals("4")

        if (requireActivity() is TestSeriseActivity) {
            val activity = requireActivity() as TestSeriseActivity
            // With several languages, the observer runs on every language value: 1 renders
            // question.question, and any other value renders question.questionHindi. Nothing is
            // rendered when font_setting is null.
            if (activity.isMultiLanguage) {
                activity.testLangViewModel.languageLiveData.observe(
                    viewLifecycleOwner, LambdaObserver { language ->
                        val testSeriesBase = activity.testSeriesBase
                        when (language) {
                            1 -> {
                                testSeriesBase?.data?.testBasic?.font_setting?.let {
                                    renderQuestion(
                                        binding!!.tvQuestion,
                                        question.question, it
                                    )
                                }

                            }
                            else -> {
                                testSeriesBase?.data?.testBasic?.font_setting?.let {
                                    renderQuestion(
                                        binding!!.tvQuestion,
                                        question.questionHindi, it
                                    )
                                }
                            }
                        }
                        // Submitting null and then a new copy hands the adapter a list instance it
                        // has not seen, so the options are bound again after a language change
                        // even though their data is the same.
                        optionAdapter!!.submitList(null)
                        optionAdapter!!.submitList(optionList.toMutableList())
                    })
            } else {
                // Single-language tests render question.question once, with no observer.
                val testSeriesBase = activity.testSeriesBase
                testSeriesBase?.data?.testBasic?.font_setting?.let {
                    renderQuestion(
                        binding!!.tvQuestion,
                        question.question, it
                    )
                }
                // Here the working list instance itself is submitted; later changes replace it
                // with new lists, so the adapter never receives the same instance twice.
                optionAdapter!!.submitList(optionList)
            }
        } else if (requireActivity() is CreateTestSeries) {
            val activity = requireActivity() as CreateTestSeries
            // Same language handling as the TestSeriseActivity branch, but gated on testBiLang.
            if (activity.testBiLang) {
                activity.testLangViewModel.languageLiveData.observe(
                    viewLifecycleOwner, LambdaObserver { language ->
                        val testSeriesBase = activity.testSeriesBase
                        when (language) {
                            1 -> {
                                testSeriesBase?.data?.testBasic?.font_setting?.let {
                                    renderQuestion(
                                        binding!!.tvQuestion,
                                        question.question, it
                                    )
                                }
                            }

                            else -> {
                                testSeriesBase?.data?.testBasic?.font_setting?.let {
                                    renderQuestion(
                                        binding!!.tvQuestion,
                                        question.questionHindi, it
                                    )
                                }
                            }
                        }
                        optionAdapter!!.submitList(null)
                        optionAdapter!!.submitList(optionList.toMutableList())

                    })
            } else {
                val testSeriesBase = activity.testSeriesBase
                testSeriesBase?.data?.testBasic?.font_setting?.let {
                    renderQuestion(
                        binding!!.tvQuestion,
                        question.question, it
                    )
                }
                optionAdapter!!.submitList(optionList)
            }
        }


        // Attached only after the initial checked state is set, so only later changes, including
        // the one in clearAnswer, reach the listener.
        binding!!.reviewedCheck.setOnCheckedChangeListener(
            ReviewedCheckListener(this)
        )


        // The theme observer recolours the host activity's header, tab bar and footer as well as
        // this fragment's scroll area. Theme 1 uses gray; any other value uses white, with the tab
        // bar in its unselected colour. Both branches run only when WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) is true.
        if (requireActivity() is CreateTestSeries) {
            // The header, tab bar and footer colours belong to the host's binding, so every
            // fragment observing the theme writes to the same views.
            val activity = requireActivity() as CreateTestSeries
            activity.testLangViewModel.themeLiveData.observe(
                viewLifecycleOwner, LambdaObserver { theme ->
                    when (theme) {
                        1 -> {
                            // Dark mode
                            if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
                                activity.binding.header.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                activity.binding.tabLayout.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                activity.binding.footer.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                binding!!.scrollRoot.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                // Force dark is applied to the question WebView's settings, so the
                                // HTML content darkens along with the surrounding views.
                                WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettings.FORCE_DARK_ON)
                            }


                        }

                        else -> {
                            // Light mode
                            if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                activity.binding.tabLayout.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.tab_unselected_background,
                                        null
                                    )
                                )
                                activity.binding.header.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                activity.binding.footer.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                binding!!.scrollRoot.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                // Turns force dark back off, so switching from theme 1 to another
                                // value restores the page's own colours.
                                WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettings.FORCE_DARK_OFF)
                            }
                        }
                    }
                })
        } else {
            // Any host that is not CreateTestSeries is cast to TestSeriseActivity here, which
            // throws ClassCastException for a host of another type.
            val activity = requireActivity() as TestSeriseActivity
            activity.testLangViewModel.themeLiveData.observe(
                viewLifecycleOwner, LambdaObserver { theme ->
                    when (theme) {
                        1 -> {
                            // Dark mode
                            if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                activity.binding!!.header.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                activity.binding!!.tabLayout.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                activity.binding!!.footer.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                binding!!.scrollRoot.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.gray_757575,
                                        null
                                    )
                                )
                                WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettings.FORCE_DARK_ON)
                            }
                        }

                        else -> {
                            // Light mode
                            if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                activity.binding!!.tabLayout.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.tab_unselected_background,
                                        null
                                    )
                                )
                                activity.binding!!.header.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                activity.binding!!.footer.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                binding!!.scrollRoot.setBackgroundColor(
                                    activity.resources.getColor(
                                        R.color.white,
                                        null
                                    )
                                )
                                WebSettingsCompat.setForceDark(binding!!.tvQuestion.settings, WebSettings.FORCE_DARK_OFF)
                            }
                        }
                    }
                })
        }

        // The down arrow and the question number both open the host's bottomSheet, each with the
        // same 500L argument.
        binding!!.downArrow.setOnSafeClickListener(500L) {
            if (requireActivity() is CreateTestSeries) {
                (requireActivity() as CreateTestSeries).bottomSheet()
            } else {
                (requireActivity() as TestSeriseActivity).bottomSheet()
            }
        }
        binding!!.qusNum.setOnSafeClickListener(500L) {
            if (requireActivity() is CreateTestSeries) {
                (requireActivity() as CreateTestSeries).bottomSheet()
            } else {
                (requireActivity() as TestSeriseActivity).bottomSheet()
            }
        }

    }


    /**
     * Only the adapter is detached here; binding stays non-null until onDestroy, which also uses
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.optionRecyclerView.adapter = null// Clear the adapter

    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is loaded with a blank page and then destroyed; destroy must be the last
        // call on it.
        binding!!.tvQuestion.loadUrl("about:blank") // Clear the WebView content
        binding!!.tvQuestion.destroy() // Destroy the WebView
        binding!!.optionRecyclerView.adapter = null// Clear the adapter
        // Cleared last, because the lines above still read it.
        binding = null
    }



    /**
     * Resets the question to unanswered and reports the result to the host, in the same order as
     * onRangeChanged.
     */
    fun clearAnswer() {
        // If the box was checked, this change goes through ReviewedCheckListener before the answer
        // is cleared below.
        binding!!.reviewedCheck.isChecked=false
        val modifiedList = optionList.toMutableList()
        when(question.questionType){
           "MC"->{

               //Multiple Choice Question
               for(i in 0..< modifiedList.size){
                   // "MC" and "SC" do the same thing here: false is passed for isDefault on every
                   // option. Other question types keep their options as they were.
                   val modifiedOption = QuestionOption.`copy$default`(modifiedList[i], false, null, null, null, null, 30)
                   modifiedList[i] = modifiedOption
               }

           }
           "SC" ->{
                //Single Choice Question
               for(i in 0..< modifiedList.size){
                   val modifiedOption = QuestionOption.`copy$default`(modifiedList[i], false, null, null, null, null, 30)
                   modifiedList[i] = modifiedOption
               }

           }
        }
        // Assigned after the checkbox change, so the empty string overrides any value set while
        // the box was being unchecked.
        question.myAppAnswer=""
        optionAdapter!!.submitList(modifiedList)
        optionList = modifiedList
        question.optionList = optionList

        // The host receives the cleared Question, with the new option list already attached to it.
        if (requireActivity() is CreateTestSeries) {
            (requireActivity() as CreateTestSeries).getAnswer(question)
        } else {
            (requireActivity() as TestSeriseActivity).getAnswer(question)
        }
    }

}
