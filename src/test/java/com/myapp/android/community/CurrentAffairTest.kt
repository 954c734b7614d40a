package com.myapp.android.community

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.myapp.android.R
import com.myapp.android.Screens
import com.myapp.android.StandIn
import com.myapp.android.courses.activity.Concept_newActivity
import com.myapp.android.theme.activity.SubCatActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrentAffairTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var activity: SubCatActivity
    private lateinit var subjects: RecyclerView
    private lateinit var topics: RecyclerView
    private lateinit var items: RecyclerView

    /** The current-affairs bottom item's intent (a wild home tab), then its concept tile. */
    @Before
    fun openTheConceptTile() {
        standIn.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SubCatActivity::class.java).putExtra("is_wild", true)
            .putExtra("tab_id", "ca-tab").putExtra("revert_api", "").putExtra("tab_type", "9")
            .putExtra("tab_name", "Current Affairs")
        activity = Robolectric.buildActivity(SubCatActivity::class.java, intent).setup().get()
        Screens.await { activity.findViewById<RecyclerView>(R.id.itemList)?.childCount == 1 }
        activity.findViewById<RecyclerView>(R.id.itemList).getChildAt(0).performClick()
        Screens.await { activity.navController.currentDestination?.id == R.id.currentAffairFragment }
        subjects = activity.findViewById(R.id.rv_main_category)
        topics = activity.findViewById(R.id.rv_category)
        items = activity.findViewById(R.id.rv_currentAffair)
    }

    private fun titles(): List<String> {
        items.measure(0, 0); items.layout(0, 0, 1000, 20000)
        return (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
    }

    @Test
    fun narrowsBySubjectAndTopicAndPages() {
        Screens.await { items.adapter!!.itemCount == 5 }
        items.scrollBy(0, 20000)
        Screens.await { items.adapter!!.itemCount == 7 }
        Screens.await { topics.childCount == 2 }
        topics.getChildAt(1).findViewById<View>(R.id.panel).performClick()
        Screens.await { titles() == listOf("Economy brief") }
        subjects.getChildAt(1).findViewById<View>(R.id.toolbar).performClick()
        Screens.await { titles() == listOf("World summit", "Sports roundup") }
        items.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Concept_newActivity::class.java.name, opened.component!!.className)
        assertEquals("ca9", opened.getStringExtra("id"))
    }

    @Test
    fun pagingGoesOnAfterAFailedPage() {
        Screens.await { items.adapter!!.itemCount == 5 }
        val host = System.getProperty("api.host")
        System.setProperty("api.host", "http://127.0.0.1:1")
        items.scrollBy(0, 20000)
        Screens.await { activity.findViewById<View>(R.id.idPBLoading).visibility == View.GONE }
        System.setProperty("api.host", host)
        items.scrollBy(0, -50)
        items.scrollBy(0, 20000)
        Screens.await { items.adapter!!.itemCount == 7 }
    }
}
