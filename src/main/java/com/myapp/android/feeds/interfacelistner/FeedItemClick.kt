package com.myapp.android.feeds.interfacelistner

import com.myapp.android.feeds.model.Data

/** The actions of a feed post row: like or unlike, pin or unpin, open the comments. */
interface FeedItemClick {
    /**
     * Each receives the post the row was last bound with.
     */
    fun likeItemClick(data: Data)

    fun pinItemClick(data: Data)

    fun commentItemClick(data: Data)
}
