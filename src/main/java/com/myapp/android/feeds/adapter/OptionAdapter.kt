package com.myapp.android.feeds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.feeds.interfacelistner.FeedOptionClick
import com.myapp.android.feeds.model.Json

/**
 * The options of an MCQ post. Before an attempt a tap answers; after it each option shows how
 * many chose it, and the user's answer is marked.
 */
open class OptionAdapter(
    private val json: Json,
    private val postPosition: Int,
    private val optionClick: FeedOptionClick
) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val optionText: TextView = view.findViewById(R.id.optionText)
        val countText: TextView = view.findViewById(R.id.countText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feed_option_item, parent, false))

    override fun getItemCount() = json.options.size

    /** The option's text; the web list shows it as HTML. */
    open fun showOption(view: TextView, text: String) {
        view.text = text
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = json.options[position]
        showOption(holder.optionText, option.option)
        // An empty attempt_index means the user has not answered yet.
        val attempted = json.attempt_index.isNotEmpty()
        // attempt_index is one-based. For example, "2" marks the row at position 1.
        holder.itemView.isSelected = json.attempt_index == (position + 1).toString()
        // Counts stay hidden until the user has answered.
        holder.countText.visibility = if (attempted) View.VISIBLE else View.GONE
        holder.countText.text = option.attempt_count
        holder.itemView.setOnSafeClickListener {
            // Taps after an answer do nothing. The option index is read at tap time, not at bind
            // time.
            if (!attempted) optionClick.optionClick(option, holder.bindingAdapterPosition, postPosition)
        }
    }
}
