/*
 * Everything comes from the launching intent's extras: the text fields go straight to their views,
 * and urlType and url decide whether an image or a web page is shown below them.
 */
package com.myapp.android.notification

import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.notification.listener.BackClickAction
import com.bumptech.glide.Glide
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * One notification's detail: its title, time and text, with an image (urlType "IMAGE") or a web
 * page (urlType "URL") from the url extra.
 */
class NotificationDescription : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_description)
        // Without extras an empty Bundle is used, so each getString falls back to its default
        // instead of failing.
        val extras = intent.extras ?: Bundle()
        val url = extras.getString("url", "")
        findViewById<TextView>(R.id.titleText).text = extras.getString("title", "")
        findViewById<TextView>(R.id.timeText).text = extras.getString("time", "")
        findViewById<TextView>(R.id.descriptionText).text =
            Html.fromHtml(extras.getString("description", ""), Html.FROM_HTML_MODE_COMPACT)
        val image = findViewById<ImageView>(R.id.notificationImage)
        val web = findViewById<WebView>(R.id.notificationWeb)
        // urlType IMAGE takes precedence over the url check; otherwise a web page loads only for a
        // non-empty url, and with neither, both views keep the visibility the layout gave them.
        if (extras.getString("urlType") == "IMAGE") {
            image.visibility = View.VISIBLE
            Glide.with(this).load(url).placeholder(R.drawable.ic_unseen_notification).into(image)
        } else if (url.isNotEmpty()) {
            web.visibility = View.VISIBLE
            web.loadUrl(url)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { BackClickAction(this).invoke() }
    }
}
