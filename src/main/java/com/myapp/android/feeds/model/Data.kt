package com.myapp.android.feeds.model

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.myapp.android.R

/** One post of post/get_post_list. my_like and my_pinned are "1" for the signed-in user. */
class Data {
    var id: String = ""
    var name: String = ""
    var profile_picture: String = ""
    var created: String = ""
    var post_type: String = ""
    var meta_url: String = ""
    var thumbnail: String = ""
    /**
     * Absent flags read as not liked and not pinned, and absent counts read as zero.
     */
    var my_like: String = "0"
    var my_pinned: String = "0"
    var total_likes: String = "0"
    var total_comments: String = "0"
    var is_comment_enable: String = "1"
    var json: Json = Json()
}

/** An MCQ post's poll: attempt_index is the user's one-based answer, empty before an attempt. */
class Json {
    var options: MutableList<Option> = ArrayList()
    var attempt_index: String = ""
    var total_attempt: String = "0"
}

class Option {
    var option: String = ""
    var attempt_count: String = "0"
}

/** The like button: marked when the user likes the post. */
fun viewlike(view: TextView, myLike: String?) {
    // Only exactly "1" counts as liked. Null or any other value shows the unliked label.
    view.isSelected = myLike == "1"
    view.setText(if (myLike == "1") R.string.feed_liked else R.string.feed_like)
}

fun like(view: TextView, totalLikes: String?) {
    // A null count shows as "0".
    view.text = view.context.getString(R.string.feed_likes_count, totalLikes ?: "0")
}

fun attempts(view: TextView, totalAttempt: String?) {
    view.text = view.context.getString(R.string.feed_attempts_count, totalAttempt ?: "0")
}

/** A post's creation time (epoch seconds), shown as time ago. */
fun loadImage(view: TextView, created: String?) {
    // created is in seconds and is scaled to milliseconds, so "60" becomes 60000. Null or
    // non-numeric input leaves the text empty.
    view.text = created?.toLongOrNull()?.let { AppUtils.timeAgo(it * 1000) } ?: ""
}

fun loadImage(view: ImageView, url: String?) {
    // The avatar is both placeholder and error image, so a bad or empty URL still shows it.
    Glide.with(view.context).load(url).placeholder(R.drawable.feed_avatar).error(R.drawable.feed_avatar).into(view)
}

/** An image post's picture (its meta_url). */
fun imagefeedPost(view: ImageView, data: Data?) {
    // Only the post's meta_url is used.
    Glide.with(view.context).load(data?.meta_url).into(view)
}

/** A video post's thumbnail. */
fun imagepost(view: ImageView, url: String?) {
    Glide.with(view.context).load(url).into(view)
}

fun setwebview(view: WebView, url: String?) {
    // A null or empty URL leaves whatever the WebView already shows.
    if (!url.isNullOrEmpty()) view.loadUrl(url)
}

fun setAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    // A layout manager is added only when none is set, so one given by the layout is kept.
    if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
    view.adapter = adapter
    // A null adapter hides the list. FeedsAdapter relies on this to show one options list per
    // post.
    view.visibility = if (adapter == null) View.GONE else View.VISIBLE
}
