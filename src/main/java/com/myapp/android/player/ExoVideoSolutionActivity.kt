/*
 * One ExoPlayer is built in onCreate, bound to playerView and started. Going full screen moves
 * that same playerView between player_container and a FullscreenDialog, and isFullscreen tells the
 * button which way to go. onDestroy dismisses any open dialog and releases the player.
 */
package com.myapp.android.player

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.chat.FullscreenDialog
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * A question's video solution from a direct link (extra "url"), played by ExoPlayer. The player's
 * full-screen button moves the player into a full-screen dialog and back; back leaves it.
 */
class ExoVideoSolutionActivity : MyAppBaseActivity() {

    @JvmField var isFullscreen = false
    private var player: ExoPlayer? = null
    private lateinit var playerView: StyledPlayerView
    private lateinit var container: FrameLayout
    private var fullscreenDialog: FullscreenDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_video_solution)
        container = findViewById(R.id.player_container)
        playerView = findViewById(R.id.player_view)
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        playerView.player = exoPlayer
        playerView.setFullscreenButtonClickListener {
            if (isFullscreen) closeFullscreenDialog() else openFullscreenDialog()
        }
        // A missing url extra becomes an empty media URI rather than a null.
        exoPlayer.setMediaItem(MediaItem.fromUri(intent.getStringExtra("url") ?: ""))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun openFullscreenDialog() {
        val dialog = FullscreenDialog(this)
        // A view can have only one parent, so it must leave the container before the dialog can
        // take it.
        container.removeView(playerView)
        dialog.addContentView(playerView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullscreenDialog = dialog
        isFullscreen = true
        dialog.show()
    }

    fun closeFullscreenDialog() {
        (playerView.parent as ViewGroup).removeView(playerView)
        container.addView(playerView)
        isFullscreen = false
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes so its window isn't leaked, and the
        // player is released to free its decoders.
        fullscreenDialog?.dismiss()
        player?.release()
        player = null
        super.onDestroy()
    }
}
