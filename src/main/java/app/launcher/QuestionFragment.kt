/*
 * Shows one question from a solution review: the question JSON and its index come in through
 * fragment arguments, and the question and its explanation are rendered as HTML in web views.
 * onCreate must parse the question before onViewCreated reads it, which then builds the option
 * list for OptionsAdapter and wires clicks to video players and the host's bottom sheet. The host
 * activity is cast to ViewSolutionActivityNew in several places, so it must be that activity. A
 * theme value observed from the host switches the web views between forced dark and light
 * rendering.
 */
package app.launcher

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import app.databinding.QuestionFragmentBinding
import app.testseries.adapter.OptionsAdapter
import app.quiz.model.AnswerResponse
import app.util.AppUtils
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.player.ExoVideoSolutionActivity
import com.myapp.android.player.YoutubeVideoSolutionActivity
import com.myapp.android.testSerise.ViewSolutionActivityNew
import com.myapp.android.testSerise.model.Questions2
import app.extensions.setOnSafeClickListener
import androidx.webkit.WebViewFeature

class QuestionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so the view callbacks in between can
     * dereference it with !!.
     */
    private var binding: QuestionFragmentBinding? = null


    /**
     * Assigned only in onCreate and only when the "question" argument is non-empty; onViewCreated
     * reads it unconditionally.
     */
    lateinit var question: Questions2

    /**
     * Zero-based index; the label shows questionNum + 1, so index 0 displays "1".
     */
    var questionNum = 0

    private var optionsAdapter: OptionsAdapter? = null

    /**
     * Raw JSON from the arguments; stays "" when the key is absent.
     */
    var questionJson = ""

    /**
     * One entry per non-empty option, in option1 to option8 order, each carrying the question's
     * answer and answers fields.
     */
    private var optionList: MutableList<AnswerResponse> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default makes a missing key fall through the length check and skip parsing.
            questionJson = it.getString("question", "")
            if (questionJson.length > 0) {
                question = Gson().fromJson(questionJson, Questions2::class.java)
            }
            // Reads 0 when the key is missing.
            questionNum = it.getInt("question_num")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = QuestionFragmentBinding.inflate(inflater, container, false)
        // Safe to force here because binding was assigned on the line above.
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before onDestroy, so binding is still set; detaching the adapter frees the
        // RecyclerView's hold on it while the fragment itself may live on.
        binding!!.optionRecyclerView.adapter = null
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {

            // A fresh adapter is created for every new view, replacing any from a previous view.
            if (optionsAdapter != null) {
                optionRecyclerView.adapter = null
            }
            optionsAdapter = OptionsAdapter(requireActivity())
            optionRecyclerView.adapter = optionsAdapter
            // isInvisible hides the checkbox but keeps its layout space, unlike the isVisible
            // toggles used elsewhere.
            reviewedCheck.isInvisible = true
            solutionLayout.isVisible = true
            qusNum.text = (questionNum + 1).toString()

            // A null or empty answer becomes "0" before it is copied into every AnswerResponse
            // below.
            if (question.answer.isNullOrEmpty()) {
                question.answer = "0"
            }

            // Each option is added only if non-empty, so gaps close up: with option1, option2 and
            // option4 set, the list has three entries and option4 sits at position 2.
            if (!question.option1.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option1,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option2.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option2,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option3.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option3,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option4.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option4,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option5.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option5,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option6.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option6,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option7.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option7,
                        question.answer,
                        question.answers
                    )
                )
            }
            if (!question.option8.isNullOrEmpty()) {
                optionList.add(
                    AnswerResponse(
                        question.option8,
                        question.answer,
                        question.answers
                    )
                )
            }

            // Submitted only after all eight checks have filled the list.
            optionsAdapter?.submitList(optionList)

            // videoSolution may be null in the binding, so it and its click wiring go through safe
            // calls; the button shows only when a solution URL exists.
            videoSolution?.visibility =
                if (question.solution_url.isNullOrEmpty()) View.GONE else View.VISIBLE

            statusText.text = "Status :- ${question.state}"

            val questionView = tvQuestion
            loadHtml(questionView, question.question)
            // Without a description both the solution web view and its container are hidden;
            // otherwise the description is rendered like the question.
            if (question.description.isNullOrEmpty()) {
                questionSolution.isVisible = false
                explanationLL.isVisible = false
            } else loadHtml(
                questionSolution,
                question.description
            )

            // Clicks are throttled to one per 500 ms; the arrow and the question number both open
            // the host's bottom sheet.
            downArrow.setOnSafeClickListener(500L) {
                (requireActivity() as ViewSolutionActivityNew).bottomSheet()
            }

            qusNum.setOnSafeClickListener(500L) {
                (requireActivity() as ViewSolutionActivityNew).bottomSheet()
            }

            videoSolution?.let { videoView ->
                videoView.setOnSafeClickListener(500L) {
                    // Direct links play in the Exo player, anything else opens the YouTube player
                    if (question.solution_url.matches("^((https?:\\/\\/(www)?)|(www)).+(\\..{2,4})(\\/)?.+$".toRegex())) {
                        // Direct links pass the URL as the "url" extra and set the transition
                        // here; the other branch bundles the same extra and leaves the animation
                        // to AppUtils.
                        val activity = requireActivity()
                        val intent = Intent(activity, ExoVideoSolutionActivity::class.java)
                        intent.putExtra("url", question.solution_url)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("url", question.solution_url)
                        AppUtils.startActivityWithAnim(Intent(requireActivity(), YoutubeVideoSolutionActivity::class.java).putExtras(bundle), requireActivity())
                    }
                }
            }

            // Same host requirement as the click handlers; the observer is tied to
            // viewLifecycleOwner, so it stops when this view is destroyed.
            val activity = (context as ViewSolutionActivityNew)

            // A value of 1 forces the web views into dark rendering, anything else back to light
            activity.testLangViewModel.themeLiveData.observe(viewLifecycleOwner) { value ->
                if (value == 1) {
                    // On WebViews without FORCE_DARK support nothing changes, not even the
                    // background color.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        // The web views have transparent backgrounds, so this color shows behind
                        // the rendered HTML.
                        scrollRoot.setBackgroundColor(
                            activity.resources.getColor(
                                R.color.gray_757575,
                                null
                            )
                        )
                        WebSettingsCompat.setForceDark(tvQuestion.settings, WebSettingsCompat.FORCE_DARK_ON)
                        WebSettingsCompat.setForceDark(questionSolution.settings, WebSettingsCompat.FORCE_DARK_ON)
                    }
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    scrollRoot.setBackgroundColor(
                        activity.resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    WebSettingsCompat.setForceDark(tvQuestion.settings, WebSettingsCompat.FORCE_DARK_OFF)
                    WebSettingsCompat.setForceDark(questionSolution.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }
    }

    /**
     * Prepares a web view (transparent background, hardware layer, JavaScript on, long press off)
     * and then hands the HTML plus the font setting from the host's solution response to
     * AppUtils.loadHtmlContent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadHtml(clickableWebView: WebView, question: String) {
        clickableWebView.setBackgroundColor(Color.TRANSPARENT)
        clickableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        clickableWebView.settings.javaScriptEnabled = true
        clickableWebView.settings.setGeolocationEnabled(true)
        clickableWebView.isLongClickable = false
        val activity = (requireActivity() as ViewSolutionActivityNew)
        // Needs the host's solutionResponse() data to be loaded already, since its font_setting is
        // read directly.
        AppUtils.loadHtmlContent(clickableWebView, question, activity.solutionResponse().data.font_setting)
        clickableWebView.isLongClickable = false
    }

}
