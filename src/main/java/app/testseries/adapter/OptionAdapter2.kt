/*
 * Shows the answer options of one quiz question in a RecyclerView, each row drawn as a letter
 * label plus HTML rendered in a WebView. The hosting Context must be either CreateTestSeries or
 * TestSeriseActivity. bind reads the language flags and font setting from that activity and
 * subscribes to its theme LiveData to switch WebView dark mode. Debounced taps on the row report
 * the position through the IntPairCallback, while taps inside the HTML reach the UI thread through
 * JsBridge. A payload of true lets the list redraw only the selected or unselected background
 * without reloading the HTML.
 */
package app.testseries.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.databinding.ItemOptionBinding
import app.launcher.IntPairCallback
import app.testseries.diff.OptionDiffCallback
import app.quiz.model.QuestionOption
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.createTest.activity.CreateTestSeries
import com.myapp.android.testSerise.TestSeriseActivity
import com.myapp.android.testSerise.model.TestBasic
import app.extensions.showToast
import app.extensions.setOnSafeClickListener

/**
 * Submitted lists are diffed with OptionDiffCallback. A context of any other type than
 * CreateTestSeries or TestSeriseActivity makes bind throw ClassCastException at the
 * TestSeriseActivity cast.
 */
class OptionAdapter2(val context: Context, private val optionSelected: IntPairCallback) :
    ListAdapter<QuestionOption, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    /**
     * Character code of the first label; bind adds the row position, so position 0 gives (65 +
     * 0).toChar() = 'A' and position 2 gives 'C'.
     */
    private var firstOptionChar = 65
    /**
     * Sent as the second value of every onRangeChanged call; it is private and never reassigned in
     * this class, so it stays -1.
     */
    private var selectedPosition = -1

    /**
     * Inner class so bind can read the adapter's context, firstOptionChar and selectedPosition;
     * the binding comes from onCreateViewHolder.
     */
    inner class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        fun bind(itemModel: QuestionOption, position: Int) {
            binding.optionNumber.text = "${(firstOptionChar + position).toChar()}."
            // In bilingual mode, lang 1 shows option and any other value shows hOption; a test
            // that is not bilingual always shows option. If testSeriesBase, data, testBasic or
            // font_setting is null, renderQuestion is skipped for this row.
            if (context is CreateTestSeries) {
                if (context.testBiLang) {
                    if (context.lang == 1) {
                        context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                            renderQuestion(
                                binding.tvQuestion,
                                binding.optionLayout,
                                itemModel.option,
                                it
                            )
                        }
                    } else {
                        context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                            renderQuestion(
                                binding.tvQuestion,
                                binding.optionLayout,
                                itemModel.hOption,
                                it
                            )
                        }
                    }
                } else {
                    context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                        renderQuestion(
                            binding.tvQuestion,
                            binding.optionLayout,
                            itemModel.option,
                            it
                        )
                    }
                }
            } else {
                // Any context that is not CreateTestSeries is cast here, and the same text choice
                // is made from isMultiLanguage and language.
                if ((context as TestSeriseActivity).isMultiLanguage) {
                    if (context.language == 1) {
                        context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                            renderQuestion(
                                binding.tvQuestion,
                                binding.optionLayout,
                                itemModel.option,
                                it
                            )
                        }
                    } else {
                        context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                            renderQuestion(
                                binding.tvQuestion,
                                binding.optionLayout,
                                itemModel.hOption,
                                it
                            )
                        }
                    }
                } else {
                    context.testSeriesBase?.data?.testBasic?.font_setting?.let {
                        renderQuestion(
                            binding.tvQuestion,
                            binding.optionLayout,
                            itemModel.option,
                            it
                        )
                    }
                }
            }
            // The two branches are exact opposites, so each bind sets one drawable; this keeps a
            // recycled view from showing the previous row's highlight.
            if (itemModel.isDefault) {
                binding.optionLayout.background = context.resources.getDrawable(R.drawable.bg_mcq_selected, null)
            } else if (!itemModel.isDefault) {
                binding.optionLayout.background = context.resources.getDrawable(R.drawable.bg_mcq_unselected, null)
            }
            // debounced click, 500 ms
            binding.optionLayout.setOnSafeClickListener(500L) {
                    // This passes the position captured at bind time. The adapter never changes
                    // isDefault itself, so the highlight moves only when the caller updates the
                    // list.
                    optionSelected.onRangeChanged(position, selectedPosition)
            }
            // Observes themeLiveData with the activity as lifecycle owner. A value of 1 turns
            // WebView force-dark on and makes the label white; any other value turns it off and
            // sets the dark label colour. Both changes happen only where FORCE_DARK is supported,
            // so elsewhere the label keeps its layout colour.
            if (context is CreateTestSeries) {
                context.testLangViewModel.themeLiveData.observe(context) {
                    if (it == 1) {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            WebSettingsCompat.setForceDark(binding.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_ON)
                            binding.optionNumber.setTextColor(context.resources.getColor(R.color.white, null))
                        }
                    } else {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            WebSettingsCompat.setForceDark(binding.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_OFF)
                            binding.optionNumber.setTextColor(context.resources.getColor(R.color.black_344356, null))
                        }
                    }
                }
            } else {
                (context as TestSeriseActivity).testLangViewModel.themeLiveData?.observe(context) {
                    // Same theme handling for TestSeriseActivity, whose themeLiveData is nullable;
                    // when it is null, no observer is attached.
                    if (it == 1) {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            WebSettingsCompat.setForceDark(binding.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_ON)
                            binding.optionNumber.setTextColor(context.resources.getColor(R.color.white, null))
                        }
                    } else {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            WebSettingsCompat.setForceDark(binding.tvQuestion.settings, WebSettingsCompat.FORCE_DARK_OFF)
                            binding.optionNumber.setTextColor(context.resources.getColor(R.color.black_344356, null))
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the HTML in a div whose click calls Android.showToast, enables JavaScript so that
     * handler can run, and registers JsBridge under the name the script uses. It then passes the
     * markup and font setting to AppUtils.loadHtmlContent. The interface is added before loading
     * because a newly added JavaScript object only becomes visible to the next page load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun renderQuestion(clickableWebView: WebView, optionLayout: RelativeLayout, question: String, fontSetting: TestBasic.TestFontSetting) {
        // parsedHtml wraps the question in a div whose click calls the Android JS bridge
        val parsedHtml =
            "<div onClick=\"showAndroidToast('Hello Android!')\" >" + question + "</div>\n" +
                    "<script type=\"text/javascript\">\n" +
                    "    function showAndroidToast(toast) {\n" +
                    "        Android.showToast(toast);\n" +
                    "    }\n" +
                    "</script>"

        // send html to web-view
        clickableWebView.setBackgroundColor(Color.TRANSPARENT) // transparent background
        clickableWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null) //for Hardware acc of image
        // Required for the inline script and its call into the bridge.
        clickableWebView.settings.javaScriptEnabled = true
        clickableWebView.settings.setGeolocationEnabled(true)
        clickableWebView.isLongClickable = false
        // Each render registers a new JsBridge under the same name "Android", which replaces the
        // earlier object on this WebView.
        clickableWebView.addJavascriptInterface(JsBridge(context, clickableWebView, optionLayout), "Android")
        AppUtils.loadHtmlContent(clickableWebView, parsedHtml, fontSetting)

        clickableWebView.isLongClickable = false
    }

    /**
     * Both the item and its label letter come from absoluteAdapterPosition rather than the
     * position argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionViewHolder = holder as OptionViewHolder
        val itemModel = getItem(holder.absoluteAdapterPosition)
        optionViewHolder.bind(itemModel, holder.absoluteAdapterPosition)
    }

    // A payload of true only refreshes the selection background.
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads do a full bind. A first payload of true only swaps the background from
        // isDefault, keeping the loaded HTML and click listener. A first payload of anything else
        // leaves the view as it is.
        val optionViewHolder = holder as OptionViewHolder
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else if (payloads[0] == true) {
            val item = getItem(holder.absoluteAdapterPosition)
            if (item.isDefault) {
                optionViewHolder.binding.optionLayout.background = context.resources.getDrawable(R.drawable.bg_mcq_selected, null)
            } else if (!item.isDefault) {
                optionViewHolder.binding.optionLayout.background = context.resources.getDrawable(R.drawable.bg_mcq_unselected, null)
            }
        }
    }

    /**
     * Inflates test_option_layout and looks up the three required views in order, with missingId
     * tracking the one being checked. The root must be a LinearLayout, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.test_option_layout, parent, false)
        // id of the first required view that is missing
        var missingId = R.id.optionLayout
        val optionLayout = root.findViewById<RelativeLayout>(R.id.optionLayout)
        if (optionLayout != null) {
            missingId = R.id.option_number
            val optionNumber = root.findViewById<TextView>(R.id.option_number)
            if (optionNumber != null) {
                missingId = R.id.tv_question
                val tvQuestion = root.findViewById<WebView>(R.id.tv_question)
                if (tvQuestion != null) {
                    return OptionViewHolder(ItemOptionBinding(root as LinearLayout, optionLayout, optionNumber,
                        tvQuestion))
                }
            }
        }
        // If option_number is absent, missingId is already R.id.option_number, so the message
        // names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Page JavaScript calls showToast on a WebView background thread, so the method posts
     * DelayedClickRunnable(this) to the UI thread through the activity; the toast text is not
     * used. The context must be an AppCompatActivity, and layout is exposed as a plain Java field.
     */
    class JsBridge(val context: Context, web: WebView, @JvmField val layout: RelativeLayout) {
        @JavascriptInterface
        fun showToast(toast: String?) {
            return (context as AppCompatActivity).runOnUiThread(DelayedClickRunnable(this))
        }
    }
}
