package app.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppExtensionsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        PrefsHelper.instance = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun debouncedClickDropsASecondTapInsideItsWindowAndTakesOneAfterIt() {
        val view = View(activity)
        var taps = 0
        view.setOnSafeClickListener(500L) { taps++ }
        view.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(1, taps)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, taps)
    }

    private fun answerAuthDialog(authCode: String) {
        PrefsHelper.getInstance().editor.putString("user_logged_in", "{\"id\":\"7\"}").commit()
        activity.showAuthDialog(authCode, "Your session has expired", false)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun authDialogSignsOutOnAnAuthCodeAndNotWithoutOne() {
        answerAuthDialog("")
        assertNotNull(PrefsHelper.getInstance().prefs.getString("user_logged_in", null))
        answerAuthDialog("100101")
        assertNull(PrefsHelper.getInstance().prefs.getString("user_logged_in", null))
    }

    private class Rows(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    @Test
    fun loadMoreFiresOnceAtTheBottomAndAgainOnlyAfterTheListGrows() {
        val rows = Rows(20)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = rows
        }
        activity.setContentView(list)
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 300, 500)
        }
        layOut()
        // As the list screens do: the flag is cleared on a request and set again by its reply.
        var canLoadMore = true
        var pages = 0
        list.setOnReachedBottomListener({
            if (canLoadMore) {
                canLoadMore = false
                pages++
            }
        })
        list.scrollBy(0, 300)
        assertEquals(0, pages)
        list.scrollBy(0, 5000)
        list.scrollBy(0, 50)
        assertEquals(1, pages)
        rows.count = 40
        rows.notifyDataSetChanged()
        canLoadMore = true
        layOut()
        list.scrollBy(0, 5000)
        assertEquals(2, pages)
    }
}
