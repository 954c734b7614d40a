/*
 * Plays a downloaded video from the app's external pictures folder in an ExoPlayer-backed screen
 * with speed selection, 10-second skips, a control lock and fullscreen handling. onCreate reads
 * the intent extras, wires the controller buttons and starts an orientation listener. It then
 * opens the stored file, through an AES cipher data source when no token was passed, builds a
 * media source from the file's URI and starts playback at the saved position. speedList and
 * selectedSpeedIndex are shared by the popup adapter, selectSpeedPos and the startup code.
 * Lifecycle callbacks pause, resume and release the player, while onConfigurationChanged resizes
 * the root layout between portrait and landscape.
 */
package com.myapp.android.download

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util

import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.model.UrlObject
import com.myapp.android.room.MyAppRoom

import app.playback.CipherDataSourceFactory
import app.playback.PopupDismissTask
import app.player.speed.SpeedListAdapter
import app.player.speed.SpeedSelectionListener
import app.util.AppUtils
import app.util.PrefsHelper
import app.validity.SocialLinks


import kotlin.jvm.internal.Ref

import java.io.File
import app.extensions.setOnSafeClickListener

/**
 * Implements SpeedSelectionListener so the speed popup's adapter can report the tapped row back
 * through selectSpeedPos.
 */
class DownloadVideoPlayer : MyAppBaseActivity(), SpeedSelectionListener {
    var videoName: String? = null
    var videoUrl: String? = ""
    var videoTime: String? = null
    var token: String? = ""
    var rootLayout: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    /**
     * Start position in milliseconds from the "current_pos" extra, 0 when that extra is absent; it
     * stays null if the intent carries no extras at all.
     */
    var currentPosition: Long? = null
    var unlockIcon: ImageView? = null
    var lockIcon: ImageView? = null
    var controlsLayout: RelativeLayout? = null
    var isFullscreen = false
    /**
     * Last orientation band seen by the orientation listener: 1 outside 85..100 degrees, 0 inside;
     * starts at 0.
     */
    var autoRotateState = 0
    /**
     * Set only when onPause finds a player, so onResume restarts playback only after a pause that
     * happened while a player existed.
     */
    var wasPaused = false
    var speedPopup: PopupWindow? = null
    var forwardButton: ImageView? = null
    var rewindButton: ImageView? = null
    var fullscreenButton: FrameLayout? = null
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    /**
     * Enabled in onCreate and disabled and cleared in onDestroy.
     */
    private var orientationListener: OrientationEventListener? = null
    var trackSelector: DefaultTrackSelector? = null
    var fullscreenIcon: ImageView? = null
    var videoNameView: TextView? = null
    var marqueeText: TextView? = null
    val speedList: ArrayList<UrlObject> = AppUtils.getPlaybackSpeedOptions()
    /**
     * Index into speedList used for the startup speed and highlighted in the popup; each
     * selectSpeedPos call replaces it.
     */
    var selectedSpeedIndex = 3

    companion object {
        @JvmField
        val SPEED_DEFAULT_INDEX = 0
    }

    /**
     * Keeps the buffering spinner in step with playback state and handles playback errors; it is
     * added to the player in onCreate and removed in onDestroy.
     */
    val playerListener = object : Player.Listener {

        private fun hideProgressBar() {
            if (progressBar!!.isShown) {
                progressBar!!.visibility = View.GONE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            hideProgressBar()
            // Falling behind a live window is recovered by jumping to the default position and
            // preparing again; any other error only clears playWhenReady, which stops playback.
            if(error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW){
                player!!.seekToDefaultPosition()
                player!!.prepare()
            } else {
                player?.playWhenReady = false
                player?.playbackState
            }

        }

        override fun onLoadingChanged(isLoading: Boolean) {}

        // The spinner shows while buffering and hides once ready; at the end playWhenReady is
        // cleared, leaving the player paused there.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> hideProgressBar()
                Player.STATE_ENDED -> player!!.playWhenReady = false
                Player.STATE_BUFFERING -> {
                    progressBar?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    }

    /**
     * Called by the speed adapter with the tapped row. Titles are parsed as speeds: "Normal" gives
     * 1.0, and any other title loses its "x", so "1.5x" becomes 1.5f; a title that is still not a
     * number after that throws NumberFormatException.
     */
    override fun selectSpeedPos(position: Int) {
        selectedSpeedIndex = position
        val str = speedList[position].title
        if (str.equals("Normal", ignoreCase = true)) {
            player!!.playbackParameters = PlaybackParameters.DEFAULT.withSpeed(
                 "1".toFloat())
        } else {
            player!!.playbackParameters = PlaybackParameters.DEFAULT.withSpeed(
                speedList[selectedSpeedIndex].title.replace("x", "")
                    .toFloat()
            )
        }
        // Marks the chosen entry as selected; other entries keep whatever flag they already had.
        for (i in speedList.indices) {
            if (i == selectedSpeedIndex) {
                speedList[selectedSpeedIndex].isSelected = true
            }
        }
        // PopupDismissTask is posted on the current thread's looper 250 ms later, and only while
        // the popup is showing.
        if (speedPopup != null) {
            if (speedPopup!!.isShowing()) {
                Handler().postDelayed(
                    PopupDismissTask(this),
                    250L
                )
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_video_player)
        SocialLinks.link = ""
        MyAppRoom.getInstance()
        // Extras are read only when the intent carries them; name and time fall back to empty
        // strings and the position falls back to 0.
        if (intent.extras != null) {
            videoName = intent.getStringExtra("video_name")
            val videoId = intent.extras!!.getString("video_id")
            videoUrl = intent.extras!!.getString("video")
            videoTime = intent.extras!!.getString("video_time")
            val courseId = intent.extras!!.getString("course_id")
            token = intent.extras!!.getString("token")
            val thumbnailUrl = intent.extras!!.getString("thumbnailurl")
            val isAudio = intent.extras!!.getString("is_audio")
            val validTo = intent.extras!!.getString("valid_to")
            if (videoTime == null) videoTime = ""
            currentPosition = intent.extras!!.getLong("current_pos", 0)
            if (videoName == null) videoName = ""
        }
        progressBar = findViewById(R.id.progress_bar)
        playerView = findViewById<View>(R.id.player_view_new) as PlayerView
        rootLayout = findViewById(R.id.root_new)
        videoNameView = findViewById(R.id.video_name)
        marqueeText = findViewById(R.id.MarqueeText)
        val tiemTextView = findViewById<TextView>(R.id.remaningTime)
        val warningTextView = findViewById<TextView>(R.id.warningtxt)
        videoNameView!!.text = videoName
        videoNameView!!.isSelected = true
        // Shows the stored user's mobile number in the marquee view over the video.
        marqueeText!!.text = PrefsHelper.getInstance().user.mobile
        Util.getUserAgent(this, "ExoPlayerDemo")
        val exoControllerLayout = playerView!!.findViewById<PlayerControlView>(R.id.exo_controller)
        fullscreenIcon = exoControllerLayout.findViewById(R.id.exo_fullscreen_icon)
        val playerSettingsIcon = exoControllerLayout.findViewById<ImageView>(R.id.quality)
        playerSettingsIcon.visibility = View.VISIBLE
        // Builds a fresh speed popup on each accepted tap of the settings icon.
        playerSettingsIcon.setOnSafeClickListener(500) { view ->
            speedPopup = PopupWindow(this@DownloadVideoPlayer)
            val inflate = layoutInflater.inflate(R.layout.dialog_speed, null)
            val speeds = inflate.findViewById<RecyclerView>(R.id.speed_recyclerview)
            val layout = inflate.findViewById<RelativeLayout>(R.id.layput)
            // 150dp converted to pixels
            val popupSize = (150 * resources.displayMetrics.density + 0.5f).toInt()
            // Full width (-1) and popupSize high; with density 2.0, 150 dp gives 300 px, and the
            // popup width set below is 300 - 100 = 200 px.
            val layoutParams = RelativeLayout.LayoutParams(-1, popupSize)
            layout!!.layoutParams = layoutParams
            for (i in speedList.indices) {
                if (i == selectedSpeedIndex) {
                    speedList[selectedSpeedIndex].isSelected = true
                }
            }
            // The adapter gets this activity both as its context and as the listener that receives
            // selectSpeedPos.
            speeds.adapter = SpeedListAdapter(
                this@DownloadVideoPlayer,
                speedList,
                this@DownloadVideoPlayer
            )
            speedPopup!!.isFocusable = true
            speedPopup!!.setBackgroundDrawable(
                getResources()
                    .getDrawable(R.drawable.background_rectangle_gray)
            )
            speedPopup!!.width = popupSize - 100
            speedPopup!!.showAtLocation(inflate, Gravity.RIGHT, 0, 0)
            speedPopup!!.contentView = inflate
            // Anchors the popup to the settings icon, shifted 100 px to the right and lifted by
            // the icon's height plus 550 px.
            speedPopup!!.showAsDropDown(view, 100, -view.height - 550, Gravity.RIGHT)
        }
        forwardButton = exoControllerLayout.findViewById(R.id.exo_ffwd_new)
        rewindButton = exoControllerLayout.findViewById(R.id.exo_rew_new)
        lockIcon = exoControllerLayout.findViewById(R.id.lockIcBtn)
        unlockIcon = exoControllerLayout.findViewById(R.id.unlockIconBtn)
        controlsLayout = exoControllerLayout.findViewById(R.id.rootPlayerCtrlView)
        // Skips forward 10 000 ms only when more than 10 s remain; at 50 s into a 55 s video the
        // tap does nothing.
        forwardButton!!.setOnSafeClickListener(500) {
            if (player!!.currentPosition < player!!.duration - 10000) {
                player!!.seekTo(player!!.currentPosition + 10000)
            }
        }
        // Rewinds 10 s only after the first 10 s, so at 8 s nothing happens rather than clamping
        // to 0.
        rewindButton!!.setOnSafeClickListener(500) {
            if (player!!.currentPosition > 10000) {
                player!!.seekTo(player!!.currentPosition - 10000)
            }
        }
        // Locking hides the control row as INVISIBLE, which keeps its space, and shows only the
        // unlock icon; unlocking reverses both.
        lockIcon?.setOnSafeClickListener {
            controlsLayout?.visibility = View.INVISIBLE
            unlockIcon?.visibility = View.VISIBLE
        }
        unlockIcon?.setOnSafeClickListener {
            controlsLayout?.visibility = View.VISIBLE
            unlockIcon?.visibility = View.GONE
        }
        try {
            // With auto-rotate on, hand orientation back to the user whenever the
            // device enters or leaves the 85..100 degree range
            orientationListener = object : OrientationEventListener(applicationContext) {
                override fun onOrientationChanged(i: Int) {
                    try {
                        // Acts only while the system auto-rotate setting is on. For example, a
                        // reading of 90 with state 1 sets state 0, and a reading of 120 with state
                        // 0 sets state 1; only these band changes re-request
                        // SCREEN_ORIENTATION_USER, so readings within one band do nothing.
                        if (Settings.System.getInt(
                                getContentResolver(),
                                "accelerometer_rotation",
                                0
                            ) == 1
                        ) {
                            Log.d("tracer", "" + i)
                            val boolean = !(i >= 85 && i <= 100)
                            if (!boolean && autoRotateState == 1) {
                                autoRotateState = 0
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                                return
                            }
                            if (boolean && autoRotateState == 0) {
                                autoRotateState = 1
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                                return
                            }
                            return
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            orientationListener?.enable()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        run {
            // Downloaded videos are stored encrypted (no token) or as they came (a token) and
            // decrypted while playing when encrypted
            val str =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/.Videos/"
            val dataSpec = DataSpec(
                Uri.fromFile(
                    File(
                        str,
                        videoUrl.plus(".mp4")
                    )
                )
            )
            // The opened source is kept in a Ref, and CipherDataSourceFactory receives that Ref
            // holding this same instance.
            val ref = Ref.ObjectRef<DataSource>()
            var mediaSource: MediaSource? = null
            try {
                // With no token the file is read through AesCipherDataSource using the bytes of a
                // string resource as the key; with a token it is read as plain file data.
                ref.element = if (token.isNullOrEmpty())
                    AesCipherDataSource(
                        getString(R.string.video_cipher_key).toByteArray(),
                        FileDataSource()
                    ) else FileDataSource()
                (ref.element)!!.open(dataSpec)
                val dataSourceFactory: CipherDataSourceFactory =
                    CipherDataSourceFactory(ref)
                val uri2 = ref.element?.uri
                if (uri2 != null) {
                    mediaSource = createMediaSource2(uri2, (dataSourceFactory))
                }
                // A null media source throws here, so the catch runs before any player is built
                // and player stays null.
                val source: MediaSource = mediaSource!!
                trackSelector = DefaultTrackSelector(this)
                player = ExoPlayer.Builder(this).setLoadControl(DefaultLoadControl())
                    .setTrackSelector(trackSelector!!).build()
                player!!.addListener(playerListener)
                playerView!!.player = player
                player!!.playWhenReady = true
                // Playback begins as soon as the player is prepared, then jumps to the saved
                // position in milliseconds.
                player!!.prepare(source)
                player!!.seekTo(currentPosition!!)
                // Startup applies the same title parsing as selectSpeedPos, using the current
                // selectedSpeedIndex.
                if (speedList[selectedSpeedIndex].title.equals("Normal", ignoreCase = true)) {
                    player!!.playbackParameters = PlaybackParameters.DEFAULT.withSpeed(
                       "1".toFloat())
                } else {
                    player!!.playbackParameters = PlaybackParameters.DEFAULT.withSpeed(
                        speedList[selectedSpeedIndex].title.replace("x", "")
                            .toFloat()
                    )
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        fullscreenButton = exoControllerLayout.findViewById(R.id.exo_fullscreen_button)
        // Toggles between forced landscape with the exit icon and forced portrait with the enter
        // icon; isFullscreen records which one was last requested.
        fullscreenButton!!.setOnSafeClickListener(500) {
            if (!isFullscreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@DownloadVideoPlayer,
                        R.drawable.fullscreenexit
                    )
                )
                isFullscreen = true
                return@setOnSafeClickListener
            }
            isFullscreen = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(this@DownloadVideoPlayer, R.drawable.fullscreen))
        }
    }

    /**
     * Disables the orientation listener first so it sends no more readings, then stops the player,
     * detaches its surface and listener and releases it.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        orientationListener = null
        if(player != null) {
            player!!.stop()
            player!!.clearVideoSurface()
            player!!.removeListener(playerListener)
            playerView!!.player!!.release()
            player!!.release()
            player = null
            trackSelector = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            wasPaused = true
        }
    }

    /**
     * Resumes playback only after a pause that onPause recorded while a player existed.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            player?.apply {

                playWhenReady = true
                playbackState
            }

            }
        }

    /**
     * Clears playWhenReady before the activity stops, so playback halts while the screen is
     * hidden; onResume turns it back on.
     */
    override fun onStop() {
        player?.apply {

            playWhenReady = false

            playbackState
        }
        super.onStop()
    }

    /**
     * In portrait it clears window fullscreen and gives rootLayout full width and a fixed height
     * of 230 dp, or 350 on large and 400 on extra-large screens; with density 3.0 the default is
     * 230 * 3 + 0.5 = 690 px. In landscape it sets window fullscreen and lets rootLayout fill the
     * screen.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        try {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullscreen = false
                fullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen))
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val f = resources.displayMetrics.density
                var isFullSizedScreen = false
                val isExtraLarge =
                    resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
                if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE)
                    isFullSizedScreen = true
                var videoHeight = 230
                if (isFullSizedScreen) videoHeight = 350 else if (isExtraLarge) videoHeight = 400
                val layoutParams = RelativeLayout.LayoutParams(-1, (videoHeight * f + 0.5f).toInt())
                rootLayout!!.layoutParams = layoutParams
            } else {
                isFullscreen = true
                fullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreenexit))
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                val layoutParams2 = RelativeLayout.LayoutParams(-1, -1)
                rootLayout!!.layoutParams = layoutParams2

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Chooses a media source from the type inferred from the URI's last path segment. These files
     * end in ".mp4", which infers as the generic type and takes the progressive branch. DASH, HLS
     * and SmoothStreaming cover manifest names, and any other type throws IllegalStateException.
     */
    fun createMediaSource2(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource {
        val lastPathSegment = uri.lastPathSegment!!
        val inferContentType = Util.inferContentType(lastPathSegment)
        return when (inferContentType) {
            4 -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            0 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            2 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            1 -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $inferContentType")
        }
    }

    /**
     * In landscape, back drops the forced orientation and resets the fullscreen icon instead of
     * leaving; only in portrait does it close the screen.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            fullscreenIcon!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen))
        } else {
            super.onBackPressed()
        }
    }
}
