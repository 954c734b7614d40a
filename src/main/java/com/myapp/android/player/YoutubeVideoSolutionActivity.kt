package com.myapp.android.player

import android.os.Bundle
import app.player.chat.ShowControlsClickListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * A question's video solution on YouTube (extra "url": the video's id), in the app's YouTube
 * player; a tap on the player shows its controls for a moment.
 */
class YoutubeVideoSolutionActivity : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_solution)
        val player = findViewById<YTubePlayerView>(R.id.player_view)
        // With no "url" extra the player is asked to load an empty id.
        player.loadVideo(intent.getStringExtra("url") ?: "")
        // This listener also handles showing the controls in the class player.
        player.setOnClickListener(ShowControlsClickListener(player))
    }
}
