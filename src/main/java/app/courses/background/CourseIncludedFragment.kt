/*
 * Shows one course's tiles, except its overview, from the course detail stored locally, and
 * navigates to the matching screen when a tile is tapped. onCreate reads the two course ids that
 * newInstance put in the arguments, and onViewCreated starts the load. getTileData queries Room on
 * an IO thread and refills tileList. Then, on the main thread, it runs
 * CourseIncludedTilesCoroutine with this fragment if the view still exists. openTile builds one
 * argument bundle that every destination receives.
 */
package app.courses.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.databinding.ListWithHeaderBinding
import app.download.listener.TileListener
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "Course included" tab of a course's details: the course's tiles (all but its overview,
 * which has its own tab), read from the course detail stored under "<parent>_<course>". A tap
 * opens the tile's screen.
 */
class CourseIncludedFragment : Fragment(), TileListener {

    @JvmField
    var binding: ListWithHeaderBinding? = null
    /**
     * Cleared before each load, so reloading does not append the tiles a second time.
     */
    val tileList: MutableList<TileModel> = mutableListOf()
    private var mainCourseId = ""
    private var parentCourseId = ""

    companion object {
        @JvmStatic
        fun newInstance(courseId: String, parentCourseId: String): Fragment {
            val fragment = CourseIncludedFragment()
            fragment.arguments = Bundle().apply {
                putString("course_id_main", courseId)
                putString("course_parent_id", parentCourseId)
            }
            return fragment
        }

        /**
         * Opens a course tile from the view's screen: FAQ, a combo's or batch's course list and
         * folders by their type, other tiles by the second "#" part of revert_api ("0"/"2"
         * subjects, "1" topics, "3" the tile's content pages).
         */
        @JvmStatic
        fun openTile(view: View, tile: TileModel, mainCourseId: String, parentCourseId: String) {
            val bundle = Bundle().apply {
                putString("tile_id", tile.id)
                putString("tile_type", tile.type)
                putString("meta", tile.metaData)
                putString("revert_api", tile.revert_api)
                putString("course_name", tile.tile_name)
                putString("course_id_main", mainCourseId)
                putString("course_parent_id", parentCourseId)
            }
            val destination = when (tile.type) {
                "faq" -> R.id.courseFaqFragment
                "course_combo", "course_detail" -> R.id.comboFragment
                "folder" -> R.id.folderFragment
                else -> {
                    // The second "#" part picks the screen: "abc#1" gives "1" and opens
                    // topicFragment. A revert_api without "#" gives "", and openTile returns
                    // without navigating.
                    val skip = tile.revert_api.split("#").getOrElse(1) { "" }
                    bundle.putString("isSkip", skip)
                    bundle.putString("subject_name", tile.tile_name)
                    bundle.putString("topic_name", tile.tile_name)
                    when (skip) {
                        "0", "2" -> R.id.subjectFragment
                        "1" -> R.id.topicFragment
                        "3" -> R.id.myAppSeconLayer
                        else -> return
                    }
                }
            }
            view.findNavController().navigate(destination, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both ids stay empty, and the detail key becomes just "_".
        arguments?.let {
            mainCourseId = it.getString("course_id_main", "")
            parentCourseId = it.getString("course_parent_id", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListWithHeaderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTileData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view goes; the main-thread step of getTileData checks it before showing
        // tiles.
        binding = null
    }

    private fun getTileData() {
        CoroutineScope(Dispatchers.IO).launch {
            // The key is the parent id, an underscore, then the course id: parent "5" and course
            // "12" give "5_12". The lookup is also limited to the current user.
            val course = MyAppRoom.getInstance().cartDao()
                .getCourseDetail("${parentCourseId}_${mainCourseId}", MyApp.userId)
            tileList.clear()
            // A missing detail or tile list leaves tileList empty; tiles of type "overview" are
            // dropped.
            course?.tileList?.filter { it.type != "overview" }?.let { tileList.addAll(it) }
            withContext(Dispatchers.Main) {
                if (binding != null) CourseIncludedTilesCoroutine(this@CourseIncludedFragment, null).invokeSuspend(Unit)
            }
        }
    }

    override fun onTileClick(tileModel: TileModel) {
        // requireView throws if the fragment has no view at the time of the tap.
        openTile(requireView(), tileModel, mainCourseId, parentCourseId)
    }
}
