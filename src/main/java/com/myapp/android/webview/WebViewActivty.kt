/*
 * Shows one web page full-screen under a title bar: onCreate sets the layout, puts the "type"
 * extra in the title, makes the back icon finish the activity and loads the "url" extra into the
 * WebView.
 */
package com.myapp.android.webview

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/** A link item of a course (file type 8): its page ("url") under its title ("type"). */
class WebViewActivty : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_link)
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra("type") ?: ""
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<WebView>(R.id.linkWeb).apply {
            // Set before loadUrl so the first page's scripts run.
            settings.javaScriptEnabled = true
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }
}
