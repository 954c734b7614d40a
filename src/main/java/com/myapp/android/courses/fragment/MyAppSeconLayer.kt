/*
 * Shows a horizontal pager of course tiles, one page per tile, with a tab strip bound to it.
 * Arguments are read in onCreate. In onViewCreated the tile list is filled on a background
 * coroutine from the host activity's last course detail, or else its selected course. With
 * neither, it uses a single tile built from the arguments. setupTabs then runs on the main thread
 * to attach the adapter and tab mediator. onDestroyView clears the adapter, page callback and
 * mediator registered there.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.room.MyAppRoom
import com.myapp.android.theme.activity.SubCatActivity
import app.courses.background.Layer3DynamicFragment
import app.courses.background.MyAppTabConfigurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.setOnSafeClickListener

class MyAppSeconLayer : Fragment() {

    lateinit var viewPager: ViewPager2
    private lateinit var materialCardView: MaterialCardView
    private lateinit var ivBack: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var toolbarTitleTV: TextView

    private val viewCache = mutableMapOf<Int, View>()
    private var mediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private var subjectId: String? = null
    private var topicId: String? = null

    private var topicName: String? = null
    private var revertApi: String? = null
    /**
     * Kept on the fragment, not the view, so it survives view recreation; onViewCreated reloads
     * only when it is empty, which stops tiles from being appended twice.
     */
    private var tiles: MutableList<TileModel> = mutableListOf()
    private lateinit var mainCourseId: String
    private lateinit var parentCourseId: String
    private lateinit var currentPosition: String
    private var tileId: String = ""
    /**
     * Passed to every page; replaced by CourseDetailsFragment.isPurchased when tiles are loaded,
     * and forced to "1" when a tile is built from the arguments alone.
     */
    private var mode: String = "0"
    private var tileType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = MyAppRoom.getInstance()

        // Missing keys fall back to "0" for topic, revert and subject ids, and to empty strings
        // for the tile and course ids.
        arguments?.let {
            topicId = it.getString("topic_id", "0")
            tileId = it.getString("tile_id", "")
            tileType = it.getString("tile_type", "")
            topicName = it.getString("topic_name", resources.getString(R.string.mycourse))
            revertApi = it.getString("revert_api", "0")
            subjectId = it.getString("subject_id", "0")
            it.getString("isSkip", "0")

            mainCourseId = it.getString("course_id_main", "").toString()
            parentCourseId = it.getString("course_parent_id", "").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_layer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter before the view goes, so the pager holds no pages or holders past this
        // point.
        viewPager.adapter = null
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        mediator?.detach()
        mediator = null

        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.pager)
        val parentLayout = view.findViewById<RelativeLayout>(R.id.parent_layout)
        materialCardView = view.findViewById<MaterialCardView>(R.id.materical_card_view)
        ivBack = view.findViewById(R.id.iv_back)
        tabLayout = view.findViewById(R.id.tab_layout)
        toolbarTitleTV = view.findViewById(R.id.toolbarTitleTV)

        toolbarTitleTV.setText(topicName)
        topicName?.let { (requireActivity() as SubCatActivity).setToolbarTitle(it) }
        toolbarTitleTV.isSelected = true

        viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The pager saves no state of its own; pages are rebuilt from tiles each time the view
            // is created.
            isSaveEnabled = false
        }

        // On return from the back stack the tiles are already loaded, so tabs are set up at once
        // without the coroutine.
        if (tiles.isNotEmpty()) {
            setupTabs()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                mode = CourseDetailsFragment.isPurchased
                if ((requireActivity() as SubCatActivity).lastCourseDetail != null) {
                    // A given tile id keeps only matching tiles. For example, tile_id "42" leaves
                    // one page, and setupTabs then hides the tab strip.
                    if (tileId.isNotEmpty()) {
                        (requireActivity() as SubCatActivity).lastCourseDetail?.tileList?.filter {
                            it.id.equals(tileId)
                        }?.let { tiles.addAll(it.toList()) }
                    } else {
                        (requireActivity() as SubCatActivity).lastCourseDetail?.tileList?.filter {
                            (it.type != "faq") and (it.type != "course_detail") and (it.type != "course_combo") and
                                    (it.type != "content") and (it.type != "overview")
                        }?.let { tiles.addAll(it.toList()) }
                    }
                } else if ((requireActivity() as SubCatActivity).selectedCourse != null) {
                    (requireActivity() as SubCatActivity).selectedCourse?.let { course ->
                        if (tileId.isNotEmpty()) {
                            course.tileList?.filter {
                                it.id.equals(tileId)
                            }?.let { tiles.addAll(it.toList()) }
                        } else {
                            // Without a tile id, every tile whose type is none of faq,
                            // course_detail, course_combo, content or overview gets its own page.
                            course.tileList?.filter {
                                (it.type != "faq") and (it.type != "course_detail") and (it.type != "course_combo") and
                                        (it.type != "content") and (it.type != "overview")
                            }?.let { tiles.addAll(it.toList()) }
                        }
                    }
                } else if (tileId.isNotEmpty()) {
                    // With no course on the activity, one page is shown for the tile id and type
                    // from the arguments.
                    mode = "1"
                    tiles.add(TileModel(id = tileId, type = tileType))
                }


                // setupTabs touches views, so it must run on the main thread after the list is
                // filled.
                withContext(Dispatchers.Main) {
                    setupTabs()
                }
            }
        }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Holds the selected index as text, for example "2" after moving to the third
                // page.
                currentPosition = position.toString()
            }
        }
        viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Clicks within 500 ms of the previous one are ignored, so rapid taps don't navigate up
        // twice.
        ivBack.setOnSafeClickListener(500L) {
            Navigation.findNavController(it).navigateUp()
        }
    }

    private fun setupTabs() {
        // The adapter is given the same list instance as tiles, so its item count reflects that
        // list.
        val adapter = TileFragmentAdapter(requireActivity(), tiles)


        viewPager.adapter = adapter

        // A single tile needs no tab strip
        materialCardView.visibility =
            if (tiles.isNotEmpty() && tiles.size == 1) View.GONE else View.VISIBLE

        // The mediator creates one tab per adapter item and keeps tab and page selection in step;
        // MyAppTabConfigurator receives the adapter and this fragment to set up each tab.
        mediator = TabLayoutMediator(tabLayout, viewPager, MyAppTabConfigurator(adapter,this@MyAppSeconLayer))
        mediator?.attach()
    }

    /**
     * Inner so that page creation reads this fragment's mode, revert, subject, topic and course
     * ids at the moment each page is made.
     */
    inner class TileFragmentAdapter(fm: FragmentActivity, val tilelist: List<TileModel>) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            // Only the tile id and type differ between pages; every other value is shared by all
            // pages.
            return Layer3DynamicFragment(mode, revertApi!!, subjectId!!, topicId!!, tilelist[position].id, tilelist[position].type, mainCourseId, parentCourseId)
        }

        override fun getItemCount(): Int = tilelist.size
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
        }

        override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }
    }
}
