package com.myapp.android.feeds.adapter

import android.text.Html
import android.widget.TextView
import com.myapp.android.feeds.interfacelistner.FeedOptionClick
import com.myapp.android.feeds.model.Json

/** The options of a post with web content: each option's text is HTML. */
class OptionWebAdapter(json: Json, postPosition: Int, optionClick: FeedOptionClick) :
    OptionAdapter(json, postPosition, optionClick) {

    override fun showOption(view: TextView, text: String) {
        // Compact mode separates block elements with single line breaks.
        view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }
}
