package com.myapp.android.player

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Shell for issue 13 (the video-solution player): plays the "url" extra. */
class ExoVideoSolutionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = VideoView(this)
        setContentView(video)
        video.setVideoURI(Uri.parse(intent.getStringExtra("url") ?: ""))
        video.start()
    }
}
