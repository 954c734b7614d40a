/*
 * Runs the live test list, the live class list and both class players under Robolectric. The
 * StandIn rule serves backend data, and a database reference opened at the players' own
 * DATABASE_URL lets the tests write the chat, poll and lock entries the players read. The private
 * await advances the main looper in fake time and also sleeps in real time, so posted work and
 * background replies can both complete. rows and popupAfter wait for pager pages and the
 * instructions dialog, and awsClass and youtubeClass build players straight from a video intent.
 * setUp fixes the user id to 1, which the stored answers and presence paths rely on.
 */
package com.myapp.android.liveClass

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.launcher.InstructionPopup
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.myapp.android.R
import com.myapp.android.StandIn
import com.myapp.android.liveClass.activity.MyAppLiveClassActivity
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.model.chatPojo
import com.myapp.android.player.AwsExoActivity
import com.myapp.android.player.YoutubeEmdedActivity
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Live tests, live classes and the class players, through the stand-in backend and database. */
@RunWith(RobolectricTestRunner::class)
class LiveScreensTest {

    @get:Rule
    val standIn = StandIn()
    /**
     * Uses the same URL as YoutubeEmdedActivity, so entries written or read here are the ones the
     * players see.
     */
    private val database = FirebaseDatabase.getInstance(YoutubeEmdedActivity.DATABASE_URL).reference

    @Before
    fun setUp() {
        MyApp.userId = "1"
        MyApp.androidId = "device-1"
        MyApp.lastTime = System.currentTimeMillis()
    }

    /**
     * Tries up to 400 rounds, each 20 ms of looper time plus a 10 ms real sleep, giving about 8 s
     * of looper time in all. why is evaluated only to build the timeout message.
     */
    private fun await(why: () -> String = { "" }, condition: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out " + why())
    }

    /** The rows of the pager's page, once it shows [count] of them. */
    private fun rows(activity: FragmentActivity, page: Int, count: Int): List<View> {
        // Passing false jumps to the page without a scroll animation.
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(page, false)
        lateinit var rows: List<View>
        await({ "page $page has ${rows.size} rows" }) {
            // Each round looks up the page fragment by the tag "f$page" and gathers the bound rows
            // at positions 0 to count-1. A missing fragment or list gives no rows.
            val list = activity.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.liveclass)
            rows = (0 until count).mapNotNull { list?.findViewHolderForAdapterPosition(it)?.itemView }
            // Succeeds only when every wanted row is bound and the adapter holds exactly count
            // items, so a page with extra rows keeps waiting until it times out.
            rows.size == count && list!!.adapter!!.itemCount == count
        }
        return rows
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The instructions popup that [click] opens (a new one, not one an earlier test left). */
    private fun popupAfter(click: () -> Unit): android.app.Dialog {
        // The dialog is kept in a static, so the one present before the click is remembered.
        // runCatching turns a failed read into null.
        val before = runCatching { InstructionPopup.quizBasicInfoDialog }.getOrNull()
        click()
        // Comparing by identity skips a dialog an earlier test left in the static.
        await { runCatching { InstructionPopup.quizBasicInfoDialog }.getOrNull().let { it !== before && it!!.isShowing } }
        return InstructionPopup.quizBasicInfoDialog
    }

    private fun liveTests() = Robolectric.buildActivity(MyAppLiveTestActivity::class.java,
        Intent(MyApp.instance, MyAppLiveTestActivity::class.java)).setup().get()

    @Test
    fun liveTestTabsListByDateAndAnOngoingTestOpensItsInstructions() {
        val activity = liveTests()
        // Page 0 holds the ongoing test, and its attempt button opens the instructions popup.
        val ongoing = rows(activity, 0, 1)[0]
        assertEquals("Banking Mock Test 1", text(ongoing, R.id.test_name))
        val popup = popupAfter { ongoing.findViewById<View>(R.id.attempt).performClick() }
        assertEquals("Banking Mock Test 1", popup.findViewById<TextView>(R.id.quizTitleTV).text.toString())
        popup.dismiss()

        assertEquals("Banking Live Quiz", text(rows(activity, 1, 1)[0], R.id.test_name))
        assertEquals("Railways Live Test", text(rows(activity, 2, 1)[0], R.id.test_name))
    }

    @Test
    fun anUpcomingTestCountsDownFromTheServerClockAndThenCanBeAttempted() {
        // the upcoming test starts a minute from now
        standIn.backend.store().find("live_tests", "id", "102").put("start_date", System.currentTimeMillis() / 1000 + 60)
        // The store entry is changed before the activity is built, so the list loads the new
        // start_date, which is in epoch seconds.
        val activity = liveTests()
        val timer = rows(activity, 1, 1)[0].findViewById<TextView>(R.id.timer)
        // The prefix matches zero days, zero hours and under ten minutes, so it holds whether the
        // first tick shows one minute or 59 seconds left.
        await { timer.text.startsWith("DD:HH:MM:SS- 00:00:0") }
        // 61 s of looper time passes the 60 s start, after which the timer reads Attempt and
        // itself acts as the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Attempt", timer.text.toString())
        val popup = popupAfter { timer.performClick() }
        assertEquals("Banking Live Quiz", popup.findViewById<TextView>(R.id.quizTitleTV).text.toString())
    }

    @Test
    fun liveClassesListByStatusAndARowPlaysFromItsMetaSource() {
        val activity = Robolectric.buildActivity(MyAppLiveClassActivity::class.java).setup().get()
        val live = rows(activity, 0, 2)
        assertEquals(listOf("Quant: Percentages", "Reasoning: Puzzles"), live.map { text(it, R.id.video_name) })

        live[0].findViewById<View>(R.id.playvideo).performClick()
        lateinit var started: Intent
        // The AwsExoActivity start is awaited, unlike the YouTube start below. It carries a meta
        // extra whose data.link points at the class's media file.
        await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(AwsExoActivity::class.java.name, started.component!!.className)
        val link = JSONObject(started.getStringExtra("meta")!!).getJSONObject("data").getString("link")
        // The link's host depends on the backend port, so only its ending is checked. The message
        // argument prints the full link on failure.
        assertTrue(link, link.endsWith("/media/201.mp4"))
        assertEquals("201", JSONObject(started.getStringExtra("video")!!).getString("id"))
        // a YouTube class set to open in the app needs no meta source; joined, it lists its chat so far
        live[1].findViewById<View>(R.id.playvideo).performClick()
        val joined = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeEmdedActivity::class.java.name, joined.component!!.className)
        // push keys sort by creation time, so the three messages are stored in this order. They
        // are written before the player is built, so it finds them as existing chat.
        val earlier = listOf("Good morning", "Is the PDF up?", "Page 4, please")
        earlier.forEach { text -> database.child("chat_master/202/Chat").push()
            .setValue(chatPojo().apply { id = "7"; name = "Ravi"; message = text; type = "text"; platform = "1" }) }
        val chat = Robolectric.buildActivity(YoutubeEmdedActivity::class.java, joined).setup().get().messageAdapter!!
        // The adapter must list exactly the three earlier messages, in the same order.
        await({ "${chat.currentList.map { it.message }} listed" }) { chat.currentList.map { it.message } == earlier }

        assertEquals("English: Grammar", text(rows(activity, 1, 1)[0], R.id.video_name))
        val completed = rows(activity, 2, 1)[0]
        assertEquals("Railways: Maths Basics", text(completed, R.id.video_name))
        // Completed rows use a layout without an audio view, which tells this row apart from a
        // live one.
        assertNull("the completed layout", completed.findViewById<View>(R.id.audio))
    }

    private fun youtubeClass(id: String) = Robolectric.buildActivity(YoutubeEmdedActivity::class.java,
        Intent().putExtra("video", JSONObject().put("id", id).put("title", "Reasoning").put("file_url", "M7lc1UVf-VE").toString()))

    @Test
    fun aChatMessageSentInThePlayerReachesTheChatListAndALockHidesTheInput() {
        // The controller is kept so the activity can be destroyed at the end of the test.
        val controller = youtubeClass("chat-1").setup()
        val activity = controller.get()
        // The file_url extra becomes the player's video id.
        assertEquals("M7lc1UVf-VE", activity.binding!!.playerView.videoId)
        activity.findViewById<EditText>(R.id.message_input).setText("Is this on the exam?")
        activity.findViewById<View>(R.id.send_message).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.item_list)
        await { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Is this on the exam?", text(row, R.id.right_message))
        // The user's own message shows in the right-hand bubble.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.cvr_right).visibility)
        var presence: Any? = null
        // Presence is written under User/1 because setUp set the user id to 1, and the value is
        // stored as the string true.
        database.child("chat_master/chat-1/User/1/online").addListenerForSingleValueEvent(Value { presence = it.value })
        await { presence != null }
        assertEquals("true", presence)

        val lock = database.child("chat_master/chat-1/Chat").push()
        // A Chat entry of type is_chat_locked, addressed to all, hides the message bar and shows
        // the locked notice.
        lock.setValue(mapOf("id" to "all", "type" to "is_chat_locked", "message" to "1"))
        await { activity.findViewById<View>(R.id.message_bar).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.chat_locked).visibility)
        // the lock's entry, never listed, is removed and the chat keeps its message
        lock.removeValue()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Is this on the exam?", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.right_message))
        controller.destroy()
    }

    /**
     * Wraps a lambda as a single-read listener. Cancellation is ignored, so a failed read leaves
     * the captured value null and the wait times out.
     */
    private class Value(val onValue: (DataSnapshot) -> Unit) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = onValue(snapshot)
        override fun onCancelled(error: DatabaseError) {}
    }

    private fun awsClass(id: String): AwsExoActivity {
        // The id serves both as the video id and as the chat_master key, so poll-1 reads its polls
        // from chat_master/poll-1/Poll.
        val meta = JSONObject().put("status", "true").put("data", JSONObject().put("link", "http://127.0.0.1:${standIn.backend.port()}/media/$id.mp4"))
        return Robolectric.buildActivity(AwsExoActivity::class.java, Intent()
            .putExtra("video", JSONObject().put("id", id).put("title", "Quant").toString())
            .putExtra("meta", meta.toString())).setup().get()
    }

    @Test
    fun anExpiredPollIsRefusedAndAnOpenOneIsSubmittedAndCounted() {
        val now = System.currentTimeMillis() / 1000
        // Both polls start with four votes on option 3. valid_till is stored as a string in epoch
        // seconds: p1 ended a minute ago and p2 ends in an hour.
        val counters = mapOf("attempt_1" to 0, "attempt_2" to 0, "attempt_3" to 4, "attempt_4" to 0)
        database.child("chat_master/poll-1/Poll/p1").setValue(mapOf("question" to "Closed?", "option_1" to "a",
            "option_2" to "b", "option_3" to "c", "option_4" to "d", "valid_till" to "${now - 60}") + counters)
        database.child("chat_master/poll-1/Poll/p2").setValue(mapOf("question" to "Open?", "option_1" to "a",
            "option_2" to "b", "option_3" to "c", "option_4" to "d", "valid_till" to "${now + 3600}") + counters)
        val activity = awsClass("poll-1")
        val polls = activity.findViewById<RecyclerView>(R.id.poll_list)
        // A bound holder at position 1 means both polls are listed. p1 shows at 0 and p2 at 1, as
        // the Expired toast and the stored poll_id confirm.
        await { polls.findViewHolderForAdapterPosition(1) != null }

        polls.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // ChatAdapter2 keeps the last opened poll dialog, which is read back here to tap its
        // options.
        val dialog = (polls.adapter as app.player.chat.ChatAdapter2).dialog!!
        dialog.findViewById<View>(R.id.poll_option_2).performClick()
        dialog.findViewById<View>(R.id.poll_submit).performClick()
        assertEquals("Expired", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.poll_close).performClick()

        polls.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = (polls.adapter as app.player.chat.ChatAdapter2).dialog!!
        open.findViewById<View>(R.id.poll_option_3).performClick()
        open.findViewById<View>(R.id.poll_submit).performClick()
        await { standIn.backend.store().list("poll_answers").length() == 1 }
        val answer = standIn.backend.store().list("poll_answers").getJSONObject(0)
        // Option 3 is stored as answer 3 for poll p2, by user 1.
        assertEquals(listOf("p2", "3", "1"), listOf(answer.getString("poll_id"), answer.getString("answer"), answer.getString("user_id")))
        await { text(polls.findViewHolderForAdapterPosition(1)!!.itemView, R.id.poll_status) == "Answered" }
        var count: Any? = null
        // Each round registers a fresh single read and idles so it is delivered. The database
        // returns whole numbers as Long, so the four earlier votes plus this one are compared as
        // 5L.
        await {
            database.child("chat_master/poll-1/Poll/p2/attempt_3").addListenerForSingleValueEvent(Value { count = it.value })
            shadowOf(Looper.getMainLooper()).idle()
            count == 5L
        }
    }

    @Test
    fun aBookmarkIsSavedWithItsTitleAtThePlaybackTime() {
        val activity = awsClass("bookmark-1")
        // 65 000 ms is 65 s, which the dialog shows as 00:01:05 and the save stores as time 65.
        activity.player!!.seekTo(65_000)
        activity.findViewById<View>(R.id.bookmark).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("00:01:05", dialog.findViewById<TextView>(R.id.bookmark_time).text.toString())
        dialog.findViewById<EditText>(R.id.bookmark_title).setText("Compound interest")
        dialog.findViewById<View>(R.id.bookmark_save).performClick()

        await { standIn.backend.store().list("video_indexes").length() == 1 }
        val index = standIn.backend.store().list("video_indexes").getJSONObject(0)
        assertEquals(listOf("bookmark-1", "Compound interest", "65"),
            listOf(index.getString("video_id"), index.getString("title"), index.getString("time")))
        // After the save, the activity's popupWindow is shown.
        await { activity.popupWindow?.isShowing == true }
    }
}
