package com.myapp.android.player

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shell for issue 13 (the YouTube video-solution player): shows the video named by "url". */
class YoutubeVideoSolutionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.text = intent.getStringExtra("url")
        setContentView(text)
    }
}
