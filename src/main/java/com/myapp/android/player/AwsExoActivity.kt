/*
 * Runs a class stream screen: onCreate reads the item and its meta reply from the intent, builds
 * an ExoPlayer on the stream link, binds a poll list to the class's Firebase Poll node and starts
 * a records coroutine. A main-looper Handler drives a self-reposting ticker that PlayingListener
 * starts and stops with playback, counting seconds into playedSeconds. The bookmark button pauses
 * playback and opens a dialog. Replies to networkCall requests arrive in SuccessCallBack or
 * ErrorCallBack, and a success shows a short popup and resumes playback. Answering a poll stores
 * attemptPollId, reads that poll once and raises the matching attempt counter; onDestroy detaches
 * the poll listener, clears posted work and releases the player.
 */
package com.myapp.android.player

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import app.network.api.ApiService
import app.network.api.NetworkCall
import app.player.chat.AddVideoClickListener
import app.player.chat.ChatAdapter2
import app.player.chat.DismissPopupRunnable
import app.player.chat.PollListListener
import app.player.chat.RecordsMetaDataCoroutine
import app.player.chat.ResumeClickListener
import app.util.PrefsHelper
import app.utils.EncryptionUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Userinfo.Data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * The class player for streamed classes and lessons (AppUtils.openVideoPlayer; extras "video", the
 * item as JSON, and "meta", the meta_distributer reply whose data.link is the stream). ExoPlayer
 * plays the stream (sound only when the item's audio is "1"); the viewer's presence is kept at
 * chat_master/<chat id>/User/<user id>; a bookmark saves a title at the current time
 * (poll/add_video_index); the class's polls are answered here and their counters raised.
 */
class AwsExoActivity : MyAppBaseActivity(), NetworkCall.ApiCallback {

    /**
     * Null before onCreate and after onDestroy; showBookmarkDialog and SuccessCallBack reach it
     * only through null checks.
     */
    @JvmField var player: ExoPlayer? = null
    @JvmField var networkCall: NetworkCall? = null
    /**
     * The last confirmation popup shown by SuccessCallBack; each success replaces the reference
     * with a new popup.
     */
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var userReference: DatabaseReference? = null
    /**
     * The item's id, used both as the Firebase chat node key and as file_id in the bookmark
     * request; it is empty when the video extra has no id.
     */
    @JvmField var chatId = ""
    @JvmField var userName = ""
    @JvmField var userData = Data()
    /**
     * videoTime and videoTitle are read by getAPIB as they stand when the request is built;
     * nothing in this class assigns them.
     */
    @JvmField var videoTime = ""
    @JvmField var videoTitle = ""
    /**
     * A main-looper Handler shared by the ticker, PlayingListener and the popup dismissal, so
     * every post on it runs on the UI thread.
     */
    var tickHandler: Handler? = null
    /** Seconds played while this screen was open. */
    val playedSeconds = LongArray(1)
    /**
     * The single ticker instance; PlayingListener removes it before posting again, so at most one
     * tick chain is pending at a time.
     */
    private var ticker: PlaybackTicker? = null
    private var pollReference: DatabaseReference? = null
    private var pollListener: PollListListener? = null
    /**
     * The id of the poll answered last; saveAttempt and raiseAttempt write under whatever value it
     * holds when they run.
     */
    private var attemptPollId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aws_exo)
        // Installs the shared cookie manager as the process default; the identity check skips
        // resetting it when the screen opens again.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // A missing extra parses as an empty object, so the optString calls below return empty
        // strings instead of throwing.
        val video = JSONObject(intent.getStringExtra("video") ?: "{}")
        val meta = JSONObject(intent.getStringExtra("meta") ?: "{}")
        chatId = video.optString("id")
        // Falls back to an empty Data when no user is stored, so userName becomes an empty string.
        userData = PrefsHelper.getInstance().user ?: Data()
        userName = userData.name ?: ""
        networkCall = NetworkCall(this, this)
        findViewById<TextView>(R.id.video_title).text = video.optString("title")

        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        findViewById<StyledPlayerView>(R.id.player_view).player = exoPlayer
        // This is an exact string match, so only "1" gives sound-only playback: video tracks are
        // disabled in the track selection and the audio_only view is shown.
        if (video.optString("audio") == "1") {
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true).build()
            findViewById<View>(R.id.audio_only).visibility = View.VISIBLE
        }
        tickHandler = Handler(Looper.getMainLooper())
        // The ticker increments playedSeconds[0] in place, so the single-element array is the
        // shared counter.
        ticker = PlaybackTicker(playedSeconds, this)
        exoPlayer.addListener(PlayingListener(this))
        // A missing data object or link gives an empty URI, which is still set and prepared.
        exoPlayer.setMediaItem(MediaItem.fromUri(meta.optJSONObject("data")?.optString("link") ?: ""))
        exoPlayer.prepare()
        // Playback starts once the player is ready, and the resulting isPlaying change starts the
        // ticker through PlayingListener.
        exoPlayer.playWhenReady = true

        findViewById<View>(R.id.bookmark).setOnClickListener { showBookmarkDialog() }
        val pollAdapter = ChatAdapter2(this, chatId)
        // attemptPollId is set before the one-shot read so that raiseAttempt, called from the
        // listener, writes under this poll.
        pollAdapter.onAnswered = { poll, answer ->
            attemptPollId = poll.id
            pollReference?.child(poll.id)?.addListenerForSingleValueEvent(pollAttemptListener(answer))
        }
        val polls = findViewById<RecyclerView>(R.id.poll_list)
        polls.layoutManager = LinearLayoutManager(this)
        polls.adapter = pollAdapter
        // Polls live at chat_master/<chatId>/Poll, the same node under which the answer counters
        // are written.
        pollReference = FirebaseDatabase.getInstance(YoutubeEmdedActivity.DATABASE_URL).reference
            .child("chat_master").child(chatId).child("Poll")
        // This is a continuous listener, unlike the one-shot read made per answer; it is kept in
        // pollListener so that onDestroy can detach it.
        pollListener = PollListListener(pollAdapter).also { pollReference!!.addValueEventListener(it) }
        // The records coroutine runs on the IO dispatcher in lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO,
            block = RecordsMetaDataCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Pauses and asks for a title for a bookmark at the current time. */
    fun showBookmarkDialog() {
        // Does nothing once the player has been released.
        val exoPlayer = player ?: return
        // Pausing keeps the saved time equal to the frame on screen; SuccessCallBack resumes
        // playback after a successful save.
        exoPlayer.playWhenReady = false
        // The value is truncated to whole seconds, so a position of 3725900 ms gives 3725.
        val seconds = exoPlayer.currentPosition / 1000
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.bookmark_dialog)
        // For example, 3725 seconds shows as 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2, 3725 % 60
        // = 5); the hours field is not capped.
        dialog.findViewById<TextView>(R.id.bookmark_time).text =
            String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        // The bookmark's second count is passed as a decimal string, for example "3725".
        dialog.findViewById<View>(R.id.bookmark_save).setOnClickListener(
            AddVideoClickListener(dialog.findViewById<EditText>(R.id.bookmark_title), dialog, this, seconds.toString()))
        dialog.findViewById<View>(R.id.bookmark_cancel).setOnClickListener(ResumeClickListener(dialog, this))
        dialog.show()
    }

    /** Writes a poll's answer counter (attempt_1..attempt_4) of the poll last answered. */
    fun saveAttempt(value: Long, key: String) {
        // Writes nothing when pollReference is still null.
        pollReference?.child(attemptPollId)?.child(key)?.setValue(value)
    }

    /** Raises a poll's answer counter by one on the server, so concurrent answers all count. */
    private fun raiseAttempt(key: String) {
        pollReference?.child(attemptPollId)?.child(key)?.setValue(ServerValue.increment(1))
    }

    /**
     * Builds the bookmark body from chatId, videoTitle and videoTime, serialises it with Gson and
     * encrypts it before calling addVideoIndex. apiType and typeApi are ignored, so every request
     * made through networkCall becomes this call.
     */
    override fun getAPIB(apiType: String?, typeApi: String?, service: ApiService): Call<String> {
        val data = EncryptionData()
        data.setFile_id(chatId)
        data.setTitle(videoTitle)
        data.setIndex(videoTime)
        return service.addVideoIndex(EncryptionUtil.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonstring: JSONObject, apiType: String?, typeApi: String?, isSave: Boolean) {
        // Any status other than the exact string "true" counts as a failure and only shows the
        // server's message.
        if (jsonstring.optString("status") != "true") {
            showToast(jsonstring.optString("message"))
            return
        }
        val text = TextView(this)
        text.text = jsonstring.optString("message")
        text.setBackgroundResource(R.color.live_chat_own)
        text.setPadding(24, 24, 24, 24)
        val popup = PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow = popup
        // The popup is centred over the player view.
        popup.showAtLocation(findViewById<View>(R.id.player_view), Gravity.CENTER, 0, 0)
        // Dismissal is posted 2000 ms later on tickHandler; removeCallbacksAndMessages in
        // onDestroy drops it if the screen closes first.
        tickHandler?.postDelayed(DismissPopupRunnable(this), 2000)
        // Resumes the playback that showBookmarkDialog paused.
        player?.playWhenReady = true
    }

    override fun ErrorCallBack(message: String?, apiType: String?, typeApi: String?) {
        showToast(message)
    }

    override fun onDestroy() {
        // Detaches the poll listener first, so no snapshot reaches the adapter after destruction.
        pollListener?.let { pollReference?.removeEventListener(it) }
        ticker?.let { tickHandler?.removeCallbacks(it) }
        // Also drops pending popup dismissals and any other posts on the handler.
        tickHandler?.removeCallbacksAndMessages(null)
        // Sets player to null after release, so later bookmark clicks return early.
        player?.release()
        player = null
        super.onDestroy()
    }

    /** Counts played seconds while the player plays. */
    private class PlayingListener(val activity: AwsExoActivity) : Player.Listener {
        /**
         * For example, playing for 2.5 s posts ticks at 1 s and 2 s, and pausing then removes the
         * pending third, so 2 is counted. Resuming starts a fresh 1 s wait.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val ticker = activity.ticker ?: return
            activity.tickHandler?.removeCallbacks(ticker)
            if (isPlaying) activity.tickHandler?.postDelayed(ticker, 1000)
        }
    }

    /**
     * Because the manager lives in the companion, one manager and its cookies are shared by every
     * instance of the screen.
     */
    companion object {
        /** Keeps the stream host's cookies (signed streams) for ExoPlayer's HTTP requests. */
        @JvmField
        val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
    }
    /**
     * Finds the counter of the matching attempt under the node this listener is attached to and
     * raises it by one on the server. Only "1" to "4" are handled; any other attempt value writes
     * nothing.
     */
    internal inner class pollAttemptListener(private val attempt: String) : ValueEventListener {
        /**
         * For example, attempt "2" with children attempt_1 to attempt_4 raises only attempt_2, and
         * a poll without that child is left untouched. Any exception during the walk is printed
         * and swallowed.
         */
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                if (dataSnapshot.value != null) {
                    for (snapshot in dataSnapshot.children) {
                        val key = snapshot.key
                        if (attempt.equals("1", ignoreCase = true)) {
                            if (key.equals("attempt_1", ignoreCase = true)) {
                                raiseAttempt("attempt_1")
                            }
                        } else if (attempt.equals("2", ignoreCase = true)) {
                            if (key.equals("attempt_2", ignoreCase = true)) {
                                raiseAttempt("attempt_2")
                            }
                        } else if (attempt.equals("3", ignoreCase = true)) {
                            if (key.equals("attempt_3", ignoreCase = true)) {
                                raiseAttempt("attempt_3")
                            }
                        } else if (attempt.equals("4", ignoreCase = true)) {
                            if (key.equals("attempt_4", ignoreCase = true)) {
                                raiseAttempt("attempt_4")
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {

        }
    }

    internal class PlaybackTicker(val ticks: LongArray, val activity: AwsExoActivity?) :
        Runnable {
        /**
         * Counts one second and posts itself again; the chain ends only when PlayingListener or
         * onDestroy removes it.
         */
        override fun run() {
            ticks[0] += 1
            activity!!.tickHandler!!.postDelayed(this, 1000)
        }
    }

}
