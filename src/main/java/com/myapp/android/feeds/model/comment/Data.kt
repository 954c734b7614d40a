package com.myapp.android.feeds.model.comment

import android.view.View
import android.widget.TextView
import app.util.AppUtils
import com.myapp.android.utils.MyApp

/** One comment of post/get_feed_comments and post/comment_post. */
class Data {
    var id: String = ""
    var post_id: String = ""
    var user_id: String = ""
    var name: String = ""
    var profile_picture: String = ""
    var comment: String = ""
    var created: String = ""
}

/** The "You" mark: shown on the signed-in user's own comments. */
fun viewVisible(view: TextView, data: Data?) {
    // A null comment or another user's id hides the mark.
    view.visibility = if (data != null && data.user_id == MyApp.userId) View.VISIBLE else View.GONE
}

fun date(view: TextView, created: String?) {
    // Seconds are scaled to milliseconds. A null or non-numeric value leaves the text empty.
    view.text = created?.toLongOrNull()?.let { AppUtils.formatDate(it * 1000, "dd MMM yyyy hh:mm a") } ?: ""
}
