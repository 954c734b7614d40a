/*
 * onCreate reads the class JSON and the stored user, binds the player and the chat and poll lists,
 * then attaches three realtime database listeners under the class's node. Each listener and its
 * reference are kept in fields. onDestroy detaches each listener from the reference it was added
 * to and drops the binding. Lock state lives in chatLock: setChatLock stores it and reloadChat
 * applies it to the views, so both must be called, in that order, for a change to show.
 */
package com.myapp.android.player

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityYoutubeEmdedBinding
import app.player.chat.ChatAdapter
import app.player.chat.ChatAdapter2
import app.player.chat.ChatChildListener2
import app.player.chat.PollListListener
import app.player.chat.ShowControlsClickListener
import app.player.chat.YoutubeUserPresenceListener
import app.util.PrefsHelper
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.chatPojo
import com.myapp.android.utils.MyApp
import org.json.JSONObject

/**
 * The in-app YouTube class player (AppUtils.openYoutubePlayer, extra "video": the class as JSON,
 * file_url its YouTube id). Beside the video: the class's live chat, the viewer's presence and the
 * class's polls, all in the realtime database under chat_master/<class id>/ (Chat, User, Poll).
 * Chat lock events lock ("2") or unlock ("1") the message input.
 */
class YoutubeEmdedActivity : MyAppBaseActivity() {

    @JvmField var binding: ActivityYoutubeEmdedBinding? = null
    @JvmField var userName = ""
    @JvmField var userReference: DatabaseReference? = null
    @JvmField var blockFlag = "0"
    /**
     * Starts at 1, so the chat is open until a value of 2 arrives.
     */
    @JvmField var chatLock = "1"
    var chatReference: DatabaseReference? = null
    var messageAdapter: ChatAdapter? = null
    var chatMessages: List<chatPojo> = emptyList()
    val lockedMessages = mutableListOf<chatPojo>()
    val childKeys = mutableListOf<String>()
    private var user = Data()
    private var chatListener: ChatChildListener2? = null
    private var presenceListener: YoutubeUserPresenceListener? = null
    private var pollReference: DatabaseReference? = null
    private var pollListener: PollListListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra parses as an empty object, and optString then gives empty text for each
        // absent key.
        val video = JSONObject(intent.getStringExtra("video") ?: "{}")
        val chatId = video.optString("id")
        user = PrefsHelper.getInstance().user ?: Data()
        userName = user.name ?: ""
        val views = ActivityYoutubeEmdedBinding.inflate(layoutInflater)
        binding = views
        setContentView(views.root)
        views.videoTitle.text = video.optString("title")
        views.playerView.loadVideo(video.optString("file_url"))
        views.playerView.setOnClickListener(ShowControlsClickListener(views.playerView))
        messageAdapter = ChatAdapter(this)
        views.itemList.layoutManager = LinearLayoutManager(this)
        views.itemList.adapter = messageAdapter
        val pollAdapter = ChatAdapter2(this, chatId)
        views.pollList.layoutManager = LinearLayoutManager(this)
        views.pollList.adapter = pollAdapter
        views.sendMessage.setOnClickListener { sendMessage() }

        // The database is picked by DATABASE_URL, not the app's default instance.
        val classNode = FirebaseDatabase.getInstance(DATABASE_URL).reference.child("chat_master").child(chatId)
        chatReference = classNode.child("Chat")
        // Each listener is kept so onDestroy can remove it from the same reference.
        chatListener = ChatChildListener2(this).also { chatReference!!.addChildEventListener(it) }
        userReference = classNode.child("User").child(MyApp.userId)
        presenceListener = YoutubeUserPresenceListener(this).also { userReference!!.addValueEventListener(it) }
        pollReference = classNode.child("Poll")
        pollListener = PollListListener(pollAdapter).also { pollReference!!.addValueEventListener(it) }
    }

    fun getUserInfo(): Data = user

    /** Posts the typed text to the class's chat as this user's message. */
    fun sendMessage() {
        val views = binding ?: return
        // Whitespace-only input trims to empty and sends nothing.
        val text = views.messageInput.text.toString().trim()
        if (text.isEmpty()) return
        val message = chatPojo()
        message.id = MyApp.userId
        message.name = userName
        message.message = text
        message.type = "text"
        message.platform = "1"
        message.profile_picture = user.profilePicture ?: ""
        message.time = System.currentTimeMillis()
        // push adds a new child with a generated key, so each message is a separate child of Chat
        // and reaches child listeners as an addition; the input clears without waiting for the
        // write.
        chatReference?.push()?.setValue(message)
        views.messageInput.setText("")
    }

    fun showMessages(messages: List<chatPojo>) {
        chatMessages = messages
    }

    fun setChatLock(lock: String) {
        chatLock = lock
    }

    fun setBlockFlag(flag: String) {
        blockFlag = flag
    }

    /** Shows the chat as its lock state says: locked ("2") hides the message input. */
    fun reloadChat() {
        val views = binding ?: return
        // Only the value 2 locks; any other value leaves the message bar showing.
        val locked = chatLock == "2"
        views.chatLocked.visibility = if (locked) View.VISIBLE else View.GONE
        views.messageBar.visibility = if (locked) View.GONE else View.VISIBLE
    }

    /**
     * It only recomputes from chatLock, so it opens the chat only if chatLock was first set to
     * something other than 2.
     */
    fun unlockChat() = reloadChat()

    override fun onDestroy() {
        chatListener?.let { chatReference?.removeEventListener(it) }
        presenceListener?.let { userReference?.removeEventListener(it) }
        pollListener?.let { pollReference?.removeEventListener(it) }
        // With binding null, later sendMessage or reloadChat calls return at once.
        binding = null
        super.onDestroy()
    }

    companion object {
        /** The realtime database of the class chats. */
        const val DATABASE_URL = "https://sample-project-default-rtdb.example/"
    }
}
