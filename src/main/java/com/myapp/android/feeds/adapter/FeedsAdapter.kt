/*
 * Shows the feed's posts through a feed_post data binding, giving each row either a plain or a web
 * option adapter built from the post's json. Taps on the row's audioText, playIcon and commentText
 * views go to itemClick with the bound post. Option taps go through the option adapters to
 * optionClick.
 */
package com.myapp.android.feeds.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedPostBinding
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.feeds.interfacelistner.FeedItemClick
import com.myapp.android.feeds.interfacelistner.FeedOptionClick
import com.myapp.android.feeds.model.Data

/**
 * The feed's posts (layout feed_post): like, pin and comments go to [itemClick], an MCQ option
 * to [optionClick]. A post with web content lists its options as HTML.
 */
class FeedsAdapter(
    private val feedList: MutableList<Data>,
    private val activity: Activity,
    private val itemClick: FeedItemClick,
    private val optionClick: FeedOptionClick
) : RecyclerView.Adapter<FeedsAdapter.ViewHolder>() {

    class ViewHolder(val binding: FeedPostBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.feed_post, parent, false)
        return ViewHolder(FeedPostBinding(null as DataBindingComponent?, view))
    }

    override fun getItemCount() = feedList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = feedList[position]
        val binding = holder.binding
        binding.setData2(data)
        // Exactly one option adapter is set and the other is cleared to null, so a recycled row
        // never keeps the previous post's options; an empty meta_url picks OptionAdapter.
        if (data.meta_url.isEmpty()) {
            binding.setOptionAdapter(OptionAdapter(data.json, position, optionClick))
            binding.setWebAdapter(null)
        } else {
            binding.setOptionAdapter(null)
            binding.setWebAdapter(OptionWebAdapter(data.json, position, optionClick))
        }
        binding.executePendingBindings()
        // Listeners are replaced on every bind and capture this row's data, so taps report the
        // post now shown, not the one the holder showed before.
        binding.audioText.setOnSafeClickListener { itemClick.likeItemClick(data) }
        binding.playIcon.setOnSafeClickListener { itemClick.pinItemClick(data) }
        binding.commentText.setOnSafeClickListener { itemClick.commentItemClick(data) }
    }
}
