package com.myapp.android.community

import android.app.Dialog
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.myapp.android.Screens
import com.myapp.android.StandIn
import org.robolectric.RuntimeEnvironment
import com.myapp.android.R
import com.myapp.android.feeds.adapter.FeedsAdapter
import com.myapp.android.feeds.fragment.FeedsFragment
import com.myapp.android.theme.activity.SubCatActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedsTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var list: RecyclerView

    @Before
    fun openFeedAsTheBottomItemDoes() {
        standIn.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SubCatActivity::class.java)
            .putExtra("title", "Jobs").putExtra("isHomeType", "1091")
        val activity = Robolectric.buildActivity(SubCatActivity::class.java, intent).setup().get()
        val feed = activity.navHostFragment!!.childFragmentManager.fragments[0] as FeedsFragment
        list = feed.binding.feedRecyerlview
        // Waiting for children as well as the count ensures rows are bound before row reads them.
        Screens.await { list.adapter!!.itemCount == 5 && list.childCount > 0 }
    }

    private fun row(position: Int): FeedsAdapter.ViewHolder {
        list.scrollToPosition(position)
        // A holder exists only once the scrolled-to row has been laid out.
        Screens.await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as FeedsAdapter.ViewHolder
    }

    @Test
    fun feedListsPostsAndInsertsTheNextPageAtTheBottom() {
        assertEquals("Asha Verma", row(0).binding.nameText.text.toString())
        var inserted = ""
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted = "$positionStart+$itemCount"
            }
        })
        list.scrollBy(0, 20000)
        Screens.await { list.adapter!!.itemCount == 7 }
        // The second page is inserted as two items at position 5, not reported as a full data
        // change.
        assertEquals("5+2", inserted)
        assertEquals("Ravi Kumar", row(6).binding.nameText.text.toString())
    }

    @Test
    fun likeTogglesTheCountOncePerUser() {
        // audioText acts as the like button: the first tap likes, a second tap removes the like.
        row(0).binding.audioText.performClick()
        Screens.await { row(0).binding.likeText.text.toString() == "1 Like" }
        assertEquals("Liked", row(0).binding.audioText.text.toString())
        // The like is one row in post_likes, and the second tap deletes it, so the count goes back
        // to 0.
        assertEquals(1, standIn.backend.store().list("post_likes").length())
        row(0).binding.audioText.performClick()
        Screens.await { row(0).binding.likeText.text.toString() == "0 Like" }
        assertEquals(0, standIn.backend.store().list("post_likes").length())
    }

    @Test
    fun mcqAttemptIsRecordedAndCounted() {
        val options = row(0).binding.optionsList
        Screens.await { options.childCount == 4 }
        // Tapping the second option (child 1) records an attempt whose index is stored as 2.
        options.getChildAt(1).performClick()
        Screens.await { row(0).binding.attemptsText.text.toString() == "1 Attempts" }
        val attempt = standIn.backend.store().list("mcq_attempts").getJSONObject(0)
        assertEquals("1 2", attempt.getString("post_id") + " " + attempt.getString("index"))
        val chosen = row(0).binding.optionsList.getChildAt(1)
        // The chosen option is marked selected and shows its own count of 1.
        assertEquals(true, chosen.isSelected)
        assertEquals("1", chosen.findViewById<TextView>(R.id.countText).text.toString())
    }

    @Test
    fun commentIsPostedAndListedInTheSheet() {
        row(1).binding.commentText.performClick()
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        val comments = sheet.findViewById<RecyclerView>(R.id.comment_recyerler)
        Screens.await { comments.adapter!!.itemCount == 1 }
        // Surrounding spaces are typed on purpose: the stored comment is the trimmed text.
        sheet.findViewById<EditText>(R.id.et_message).setText("  Well explained ")
        sheet.findViewById<android.view.View>(R.id.iv_send).performClick()
        Screens.await { comments.adapter!!.itemCount == 2 }
        // The new comment is the second row of post_comments, after the one already listed when
        // the sheet opened.
        assertEquals("Well explained", standIn.backend.store().list("post_comments").getJSONObject(1).getString("comment"))
    }
}
