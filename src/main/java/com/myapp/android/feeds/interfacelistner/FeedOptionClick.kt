package com.myapp.android.feeds.interfacelistner

import com.myapp.android.feeds.model.Option

/** A tap on an option of an MCQ post: the option, its index in the post and the post's position. */
interface FeedOptionClick {
    /**
     * optionIndex is zero-based, whereas Json.attempt_index is one-based.
     */
    fun optionClick(options: Option, optionIndex: Int, position: Int)
}
