/*
 * Lists a class's polls with a status line each and runs one poll dialog at a time. A tap on an
 * unanswered row stores the poll and its row position in the shared fields, then selectPoll builds
 * or reuses the dialog. Option taps set selectedAnswer and call selectPoll again to re-mark the
 * options. pollApi is built with this adapter as its callback, so getAPIB builds the submit
 * request from pollData and selectedAnswer, and SuccessCallBack or ErrorCallBack receive the
 * reply.
 */
package app.player.chat

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.utils.EncryptionUtil
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.playerPojo.Polldata
import org.json.JSONObject
import retrofit2.Call

/**
 * The polls of a class in its player. A tap opens the poll in a dialog, where an option is picked
 * and submitted (poll/submit_poll) while the poll is open; a poll past valid_till is "Expired".
 * [onAnswered] hears of each answer the server took.
 */
class ChatAdapter2(@JvmField val context: Activity, private val videoId: String) :
    ListAdapter<Polldata, ChatAdapter2.PollHolder>(PollDiff), NetworkCall.ApiCallback {

    /**
     * The one poll dialog, or null. selectPoll creates it when null, and its dismiss listener sets
     * it back to null, so the next poll gets a fresh dialog.
     */
    @JvmField var dialog: Dialog? = null
    /**
     * Option number "1" to "4" as a string, or "" when none is picked. getAPIB sends it as the
     * index.
     */
    @JvmField var selectedAnswer = ""
    @JvmField var pollData: Polldata? = null
    /**
     * Adapter position of the tapped row, taken at tap time. SuccessCallBack redraws this row
     * after an answer is accepted.
     */
    @JvmField var position = 0
    @JvmField val pollApi = NetworkCall(this, context)
    /** The answers given here, by poll id. */
    val answers = mutableMapOf<String, String>()
    var onAnswered: ((Polldata, String) -> Unit)? = null

    class PollHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.poll_question)
        val status: TextView = view.findViewById(R.id.poll_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PollHolder(LayoutInflater.from(parent.context).inflate(R.layout.poll_item, parent, false))

    override fun onBindViewHolder(holder: PollHolder, index: Int) {
        val poll = getItem(index)
        holder.question.text = poll.question
        holder.status.setText(when {
            answers.containsKey(poll.id) -> R.string.live_poll_answered
            // validTill is compared in seconds. With validTill 100 and the clock at 100 s, the
            // poll already shows as expired, because the test is <=. The answered case is checked
            // first, so an answered poll never shows as expired.
            poll.validTill.toLong() <= System.currentTimeMillis() / 1000 -> R.string.live_poll_expired
            else -> R.string.live_poll_open
        })
        holder.itemView.setOnClickListener {
            // Taps on answered polls are ignored. Otherwise the shared fields are set for this
            // poll, and selectedAnswer is emptied so the dialog opens with no option marked.
            if (!answers.containsKey(poll.id)) {
                position = holder.absoluteAdapterPosition
                pollData = poll
                selectedAnswer = ""
                selectPoll(poll)
            }
        }
    }

    /** Shows the poll in the dialog (opening it if needed), the picked option marked. */
    fun selectPoll(poll: Polldata) {
        // When an option tap calls back here, the open dialog is reused, so only the texts,
        // colours and listeners are refreshed.
        val shown = dialog ?: Dialog(context).also {
            it.setContentView(R.layout.poll_dialog)
            dialog = it
        }
        shown.findViewById<TextView>(R.id.poll_dialog_question).text = poll.question
        val options = listOf(R.id.poll_option_1 to poll.option_1, R.id.poll_option_2 to poll.option_2,
            R.id.poll_option_3 to poll.option_3, R.id.poll_option_4 to poll.option_4)
        options.forEachIndexed { i, (id, text) ->
            val option = shown.findViewById<TextView>(id)
            option.text = text
            // Options are numbered from 1. After a tap on the third option, selectedAnswer is "3",
            // so index 2 gets live_chat_own and the others get live_card.
            option.setBackgroundResource(if (selectedAnswer == "${i + 1}") R.color.live_chat_own else R.color.live_card)
        }
        shown.findViewById<View>(R.id.poll_option_1).setOnClickListener { selectedAnswer = "1"; selectPoll(poll) }
        // Option 2 goes through PollSecondOptionAction, not inline like options 1, 3 and 4.
        shown.findViewById<View>(R.id.poll_option_2).setOnClickListener { PollSecondOptionAction(this).invoke() }
        shown.findViewById<View>(R.id.poll_option_3).setOnClickListener { selectedAnswer = "3"; selectPoll(poll) }
        shown.findViewById<View>(R.id.poll_option_4).setOnClickListener { selectedAnswer = "4"; selectPoll(poll) }
        shown.findViewById<View>(R.id.poll_submit).setOnClickListener { PollSubmitAction(this, poll).invoke() }
        shown.findViewById<View>(R.id.poll_close).setOnClickListener { DismissAction(this).invoke() }
        // Clearing dialog here makes a later selectPoll build a new dialog instead of reusing a
        // dismissed one.
        shown.setOnDismissListener { dialog = null }
        // The isShowing check stops repeated calls from showing the same dialog twice.
        if (!shown.isShowing) shown.show()
    }

    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService): Call<String> {
        val data = EncryptionData()
        // pollData!! relies on a row tap having set pollData before any submit.
        data.setId(pollData!!.id)
        data.setFile_id(videoId)
        data.setIndex(selectedAnswer)
        return service.submitPoll(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonstring: JSONObject, apiType: String?, typeApi: String?, isSave: Boolean) {
        context.showToast(jsonstring.optString("message"))
        val poll = pollData ?: return
        // The server's message is shown whatever the outcome. Only a status of the string "true"
        // records the answer, closes the dialog and redraws the row at position, whose bind then
        // shows it as answered.
        if (jsonstring.optString("status") == "true") {
            answers[poll.id] = selectedAnswer
            dialog?.dismiss()
            notifyItemChanged(position)
            onAnswered?.invoke(poll, selectedAnswer)
        }
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        context.showToast(message)
    }

    object PollDiff : DiffUtil.ItemCallback<Polldata>() {
        override fun areItemsTheSame(oldItem: Polldata, newItem: Polldata) = oldItem.id == newItem.id
        /**
         * The answers map is not part of this comparison, so a new answer never changes a row
         * through submitList. That is why SuccessCallBack calls notifyItemChanged itself.
         */
        override fun areContentsTheSame(oldItem: Polldata, newItem: Polldata) =
            oldItem.question == newItem.question && oldItem.validTill == newItem.validTill
    }
}
