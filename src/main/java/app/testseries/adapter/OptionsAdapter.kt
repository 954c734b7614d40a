/*
 * Renders each option of a solved question as HTML in a WebView, with a letter and a background
 * that tells right, wrongly chosen and untouched options apart. The letter and both answer lookups
 * use the row's position, so the list must be in the same option order that actualAnswer and
 * answers count by. The host context must be a ViewSolutionActivityNew, which supplies the font
 * setting for the HTML.
 */
package app.testseries.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOptionBinding
import app.quiz.model.AnswerResponse
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.testSerise.ViewSolutionActivityNew

/**
 * The options of a solved question. A right option (its number, from 1, is in actualAnswer, e.g.
 * "2" or "1,3") shows green; an option the user chose (answers[i] == "1") that is not right shows
 * red; the others stay plain.
 */
class OptionsAdapter(val context: Context) :
    ListAdapter<AnswerResponse, RecyclerView.ViewHolder>(DiffCallback) {

    inner class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as OptionViewHolder).binding
        val item = getItem(position)
        // Position 0 gives "A." and position 2 gives "C.".
        binding.optionNumber.text = "${('A'.code + position).toChar()}."
        binding.tvQuestion.settings.javaScriptEnabled = true
        // JavaScript in the option's HTML can call Android.showToast, which ClickableHolder turns
        // into a tap on the row. Adding the interface again on a rebind replaces the object
        // registered under the same name.
        binding.tvQuestion.addJavascriptInterface(ClickableHolder(context, binding.optionLayout), "Android")
        AppUtils.loadHtmlContent(
            binding.tvQuestion,
            item.optionText,
            (context as ViewSolutionActivityNew).solutionResponse().data.font_setting
        )
        // actualAnswer "1,3" splits and trims to "1" and "3". The option at position 2 is number
        // 3, so it is right.
        val right = item.actualAnswer.split(",").map { it.trim() }.contains((position + 1).toString())
        // getOrNull makes any option past the end of answers count as not chosen.
        val chosen = item.answers.getOrNull(position) == "1"
        binding.optionLayout.setBackgroundResource(
            when {
                // right is tested first, so a chosen right option shows green, not red.
                right -> R.drawable.bg_option_right
                chosen -> R.drawable.bg_option_wrong
                else -> R.drawable.bg_mcq_unselected
            }
        )
    }

    /** The option's JS bridge: a tap on the option's text is a tap on its row. */
    class ClickableHolder(val context: Context, @JvmField val layout: RelativeLayout) {
        /**
         * JavaScript calls arrive off the main thread, so the work is posted to the UI thread. The
         * toast text is not used.
         */
        @JavascriptInterface
        fun showToast(toast: String?) {
            (context as AppCompatActivity).runOnUiThread(ClickRunnable(this))
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<AnswerResponse>() {
        /**
         * Options are matched by their text, so DiffUtil treats two options with the same text as
         * one item.
         */
        override fun areItemsTheSame(oldItem: AnswerResponse, newItem: AnswerResponse) =
            oldItem.optionText == newItem.optionText

        override fun areContentsTheSame(oldItem: AnswerResponse, newItem: AnswerResponse) = oldItem == newItem
    }
}
