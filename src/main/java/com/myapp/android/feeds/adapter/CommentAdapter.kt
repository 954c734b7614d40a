/*
 * Shows a post's comments in a RecyclerView by binding each Data item into a comment_row data
 * binding. notifydata swaps the list reference wholesale and addToExistingList extends it, each
 * followed by the matching RecyclerView notification.
 */
package com.myapp.android.feeds.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommentRowBinding
import com.myapp.android.R
import com.myapp.android.feeds.model.comment.Data

/** The comments of one post (layout comment_row), oldest first. */
class CommentAdapter(private val activity: Activity, private var list: MutableList<Data>) :
    RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    class ViewHolder(val binding: CommentRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.comment_row, parent, false)
        /**
         * The generated binding is built straight over the inflated view, with no
         * DataBindingComponent.
         */
        return ViewHolder(CommentRowBinding(null as DataBindingComponent?, view))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setCommentData(list[position])
        // Applies the comment immediately so a recycled row does not briefly show the previous
        // one.
        holder.binding.executePendingBindings()
    }

    /** The list loaded for the post. */
    fun notifydata(comments: MutableList<Data>) {
        list = comments
        notifyDataSetChanged()
    }

    /** The same list with the comment just posted at its end. */
    fun addToExistingList(comments: MutableList<Data>) {
        list = comments
        // Only the last position is announced, so comments must be the old list plus one item at
        // its end: 5 old rows and 6 new ones insert at position 5.
        notifyItemInserted(list.size - 1)
    }
}
