/*
 * Drives the notification inbox under Robolectric. The setup signs in through StandIn, builds the
 * ThemeActivity shell and waits until the stored notification_count reads 2. It then taps the bell
 * and builds NotificationActivity from the intent the shell started. Each test works on the
 * resulting three-row list: a tap checks which screen the row's code opens and that the read flag
 * reaches the backend store, and a changed server jwt checks the sign-out dialog and its path back
 * to SplashScreen.
 */
package com.myapp.android.community

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.PrefsHelper
import com.myapp.android.R
import com.myapp.android.Screens
import com.myapp.android.StandIn
import com.myapp.android.login.activity.SplashScreen
import com.myapp.android.notification.NotificationActivity
import com.myapp.android.notification.NotificationDescription
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var inbox: NotificationActivity
    private lateinit var list: RecyclerView

    @Before
    fun openTheInboxFromTheBell() {
        standIn.signIn()
        val shell = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        // The unread count is waited on before the bell is tapped, so the first test's drop from 2
        // to 1 starts from a known value rather than the -1 default.
        Screens.await { PrefsHelper.getInstance().prefs.getInt("notification_count", -1) == 2 }
        shell.findViewById<View>(R.id.notificationLL).performClick()
        // nextStartedActivity is the intent the bell click produced, so the inbox is built with
        // the same extras the shell would pass.
        inbox = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        list = inbox.findViewById(R.id.notificationList)
        // Both counts must be 3, because the tests read rows through getChildAt and
        // findViewHolderForAdapterPosition, and those see only bound, laid-out rows.
        Screens.await { list.adapter!!.itemCount == 3 && list.childCount == 3 }
    }

    /**
     * Clicks the rl1 view inside the bound row at the given adapter position; the !! turns a row
     * that was never bound into an exception that fails the test.
     */
    private fun tap(position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.rl1).performClick()
    }

    @Test
    fun inboxListsNewestFirstAndATapMarksReadAndOpensTheCourse() {
        // Exam notice in the first laid-out row is the newest-first order the test name asks for.
        assertEquals("Exam notice", list.getChildAt(0).findViewById<TextView>(R.id.notificationTitle).text.toString())
        tap(1) // "New course", code 2, unread
        val next = shadowOf(inbox).nextStartedActivity
        assertEquals(SubCatActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("course_id_main"))
        // The count is re-read from prefs until it drops from 2 to 1, once the tapped row has been
        // marked read.
        Screens.await { PrefsHelper.getInstance().prefs.getInt("notification_count", -1) == 1 }
        assertEquals("1", standIn.backend.store().find("notifications", "id", "2").getString("is_read"))
    }

    @Test
    fun detailShowsTheNotificationsPageAndBackClosesIt() {
        tap(0) // "Exam notice", code 6: a URL
        val next = shadowOf(inbox).nextStartedActivity
        assertEquals(NotificationDescription::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(NotificationDescription::class.java, next).setup().get()
        assertEquals("Exam notice", detail.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Admit cards are out", detail.findViewById<TextView>(R.id.descriptionText).text.toString().trim())
        val web = detail.findViewById<WebView>(R.id.notificationWeb)
        // The WebView shadow records the last URL passed to loadUrl, so this checks the page the
        // detail screen asked for.
        assertEquals("https://links.example/notice", shadowOf(web).lastLoadedUrl)
        detail.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aSessionEndedElsewhereSignsTheUserOut() {
        // Only the backend's copy of user 1's jwt changes, while the app keeps its own token; this
        // mismatch is what the test name calls a session ended elsewhere.
        standIn.backend.store().find("users", "id", "1").put("jwt", "jwt-other-device")
        // A fresh NotificationActivity from the same intent makes its load again, so the changed
        // jwt is met during that load.
        val again = Robolectric.buildActivity(NotificationActivity::class.java, inbox.intent).setup().get()
        val dialog = Screens.await<AlertDialog> { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Please sign in again", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work the positive button posted; only after it has run are the saved
        // user cleared and the splash started.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PrefsHelper.getInstance().getUser())
        assertEquals(SplashScreen::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
