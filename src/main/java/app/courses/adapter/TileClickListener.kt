/*
 * Handles a tap on a course tile by building a Bundle of tile data and navigating from the tile
 * screen to the next one. Folder tiles always go to the folder screen. Other tiles are routed by a
 * skip code taken from revert_api, which decides whether the next screen lists subjects, topics or
 * the deeper layer.
 */
package app.courses.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.myapp.android.R
import com.myapp.android.courses.modal.TileModel

class TileClickListener(
    private val item: TileModel,
    private val adapter: CourseTileAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {

        // revert_api must contain at least one '#', or indexing [1] throws. For "a#2#b" the skip
        // code is "2".
        val tileSkip = item.revert_api.split("#")[1]
        val bundle = Bundle().apply {
            putString("tile_id", item.id)
            putString("tile_type", item.type)
        }

        // The folder check runs before the skip code is used, so a folder tile navigates the same
        // way whatever that code is, and returns before the dispatch below.
        if (item.type == "folder") {
            bundle.apply {
                putString("isSkip", tileSkip)
                putString("course_name", item.tile_name)
                putString("revert_api", item.revert_api)
                putString("course_id_main", adapter.mainCourseId)
                putString("course_parent_id", "")
            }

            v.findNavController().navigate(
                R.id.action_wildCourseTileFragment_to_folderFragment,
                bundle
            )
            return
        }

        // A skip code other than 0, 1, 2 or 3 leaves the tap without navigation.
        when (tileSkip) {

            "0", "2" -> {
                bundle.apply {
                    putString("meta", item.metaData)
                    putString("isSkip", tileSkip)
                    putString("course_name", item.tile_name)
                    putString("revert_api", item.revert_api)
                    putString("course_id_main", adapter.mainCourseId)

                }
                // A concept tile (current affairs) lists its subjects, topics and items on one screen.
                v.findNavController().navigate(
                    if (item.type == "concept") R.id.action_wildCourseTileFragment_to_currentAffairFragment
                    else R.id.action_wildCourseTileFragment_to_wildCourseSubjectFragment,
                    bundle
                )
            }

            "1" -> {
                bundle.apply {
                    putString("meta", item.metaData)
                    putString("isSkip", tileSkip)
                    putString("course_name", item.tile_name)
                    putString("revert_api", item.revert_api)
                    putString("course_id_main", adapter.mainCourseId)

                }
                v.findNavController().navigate(
                    R.id.action_wildCourseTileFragment_to_wildCourseTopicFragment,
                    bundle
                )
            }

            "3" -> {
                // This route passes the tile name as topic_name instead of course_name and sends
                // no meta.
                bundle.apply {
                    putString("isSkip", tileSkip)
                    putString("topic_name", item.tile_name)
                    putString("revert_api", item.revert_api)
                    putString("course_id_main", adapter.mainCourseId)

                }
                v.findNavController().navigate(
                    R.id.action_wildCourseTileFragment_to_myAppSeconLayer,
                    bundle
                )
            }
        }

    }
}
