/*
 * Checks two ways into the app from outside its screens: a push message handled by the messaging
 * service, and a shared course link read back by the splash screen. The first test confirms the
 * manifest declares the service for the messaging event. It then feeds the service a token and a
 * data message and inspects the intent wrapped by the posted notification. The second test creates
 * a share link from a bare Activity, follows the chooser's text to a Uri, and opens SplashScreen
 * with it as an ACTION_VIEW intent.
 */
package com.myapp.android.community

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.util.AppUtils
import app.util.LoadingDialog
import app.util.PrefsHelper
import com.google.firebase.messaging.RemoteMessage
import com.myapp.android.login.activity.SplashScreen
import com.myapp.android.utils.service.MyFirebaseInstanceIDService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushAndShareTest {

    @Test
    fun pushStoresTheTokenAndItsNotificationOpensTheShellWithTheCode() {
        val app = RuntimeEnvironment.getApplication()
        // Resolving the MESSAGING_EVENT action inside this package shows which service the
        // manifest declares; single() fails on zero matches or on more than one.
        val registered = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseInstanceIDService::class.java.name, registered.single().serviceInfo.name)

        val service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
        // Nulling the PrefsHelper instance makes the token land in a newly built helper rather
        // than in one left over by an earlier test.
        PrefsHelper.instance = null
        service.onNewToken("token-1")
        assertEquals("token-1", AppUtils.getDeviceToken())

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example")
            .addData("notification_code", "90001").addData("target", "5").addData("title", "Results")
            .addData("url", "https://links.example/img/result.png").build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() asserts that the one message posted exactly one notification.
        val posted = shadowOf(manager).allNotifications.single()
        // savedIntent is the Intent the notification's PendingIntent wraps, so its extras are what
        // ThemeActivity would get on a tap.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.myapp.android.theme.activity.ThemeActivity", opens.component!!.className)
        // getIntExtra returns the default 0 for an extra that is missing or not an int. This
        // passes only if the string 90001 from the data map was put in as an int.
        assertEquals(90001, opens.getIntExtra("notification_code", 0))
        assertEquals("5", opens.getStringExtra("target"))
        assertEquals("Results", shadowOf(posted).contentTitle)
    }

    @Test
    fun courseShareOffersAShortLinkThatTheSplashOpensAsTheCourse() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as CourseDetailsFragment shares its course
        AppUtils.createCourseShareLink(activity, "101", "false", "7", "https://links.example/img/c.png", "Banking")
        // Idling runs the link creation's posted work, after which the chooser has started and the
        // loading dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // holds the link.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("links.example", link.host)
        val loader = ShadowDialog.getLatestDialog() as LoadingDialog
        assertFalse(loader.isShowing)

        val splash = Robolectric.buildActivity(SplashScreen::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The four splash fields are joined into one string so that a single assertion compares
        // them all. They must read course, 101, false and 7, matching the id, combo flag and
        // parent passed to createCourseShareLink.
        assertEquals("course 101 false 7", "${splash.targetType} ${splash.courseId} ${splash.isCombo} ${splash.parentId}")
    }
}
