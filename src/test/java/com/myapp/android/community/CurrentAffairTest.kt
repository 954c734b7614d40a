/*
 * Exercises the current-affairs list reached from ThemeActivity's bottom navigation. Setup signs
 * user 1 in, waits for the home tabs, selects the currentAffair item and builds SubCatActivity
 * from the intent the shell started. It then taps the single tile in itemList and waits for
 * currentAffairFragment. Three lists are kept: the subject chips, the topic chips and the items.
 * The tests page the items by scrolling to the end, narrow them by topic and subject, and check
 * that a failed page leaves the list usable.
 */
package com.myapp.android.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.myapp.android.R
import com.myapp.android.Screens
import com.myapp.android.StandIn
import com.myapp.android.courses.activity.Concept_newActivity
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CurrentAffairTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var activity: SubCatActivity
    private lateinit var subjects: RecyclerView
    private lateinit var topics: RecyclerView
    private lateinit var items: RecyclerView

    /** The shell's Current Affairs item (the home's current-affairs tab), then its concept tile. */
    @Before
    fun openTheConceptTile() {
        standIn.signIn()
        val shell = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        Screens.await { shell.findViewById<RecyclerView>(R.id.mainCatList).adapter!!.itemCount > 0 }
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.currentAffair
        // Screens.opened skips intents without a component, such as permission requests, to reach
        // the screen the shell started.
        activity = Robolectric.buildActivity(SubCatActivity::class.java, Screens.opened(shell)).setup().get()
        Screens.await { activity.findViewById<RecyclerView>(R.id.itemList)?.childCount == 1 }
        activity.findViewById<RecyclerView>(R.id.itemList).getChildAt(0).performClick()
        Screens.await { activity.navController.currentDestination?.id == R.id.currentAffairFragment }
        subjects = activity.findViewById(R.id.rv_main_category)
        topics = activity.findViewById(R.id.rv_category)
        items = activity.findViewById(R.id.rv_currentAffair)
    }

    private fun titles(): List<String> {
        // A zero spec measures unbounded, and a 20000-tall layout binds every item as a child, so
        // titles covers the whole list, not just the rows on screen.
        items.measure(0, 0); items.layout(0, 0, 1000, 20000)
        return (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
    }

    @Test
    fun narrowsBySubjectAndTopicAndPages() {
        Screens.await { items.adapter!!.itemCount == 5 }
        // Scrolling far past the end loads the next page, which takes the list from 5 items to 7.
        items.scrollBy(0, 20000)
        Screens.await { items.adapter!!.itemCount == 7 }
        Screens.await { topics.childCount == 2 }
        topics.getChildAt(1).findViewById<View>(R.id.panel).performClick()
        // Picking the second topic leaves one item; picking the second subject then gives two.
        Screens.await { titles() == listOf("Economy brief") }
        subjects.getChildAt(1).findViewById<View>(R.id.toolbar).performClick()
        Screens.await { titles() == listOf("World summit", "Sports roundup") }
        items.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Concept_newActivity::class.java.name, opened.component!!.className)
        // The first remaining item opens the concept screen with that item's id as the id extra.
        assertEquals("ca9", opened.getStringExtra("id"))
    }

    @Test
    fun pagingGoesOnAfterAFailedPage() {
        Screens.await { items.adapter!!.itemCount == 5 }
        val host = System.getProperty("api.host")
        val toasts = ShadowToast.shownToastCount()
        System.setProperty("api.host", "http://127.0.0.1:1")
        items.scrollBy(0, 20000)
        // the failure is told, the loader goes and the first page stays
        Screens.await { ShadowToast.shownToastCount() > toasts }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.idPBLoading).visibility)
        assertEquals(5, items.adapter!!.itemCount)
        System.setProperty("api.host", host)
        // A small scroll back up, then down again, reaches the end anew so the next page is
        // requested again.
        items.scrollBy(0, -50)
        items.scrollBy(0, 20000)
        Screens.await { items.adapter!!.itemCount == 7 }
    }
}
