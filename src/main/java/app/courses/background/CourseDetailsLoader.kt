/*
 * Turns a course JSON payload into stored rows and screen data for a course details fragment. It
 * first records a per-user course row if none exists yet. Then, only when the fragment has no
 * detail table, it parses "course_detail" with Gson, rewrites the table's keys, attaches the tiles
 * and replaces the stored row. The DAO calls run in the caller's coroutine context, and only the
 * final UI step switches to Dispatchers.Main.
 */
package app.courses.background

import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CourseDetailsLoader(
    private val fragment: CourseDetailsFragment,
    private val courseJson: JSONObject
) {

    class DetailTypeToken : TypeToken<CourseDetailTable>()

    suspend fun loadCourseDetails() {
        /**
         * The user-course row is keyed by MyApp.userId and the course_detail id, so this check
         * keeps a repeated load from inserting it twice; getJSONObject and getString throw
         * JSONException if "course_detail" or "id" is missing.
         */
        if (!fragment.myAppRoom.userCourseDao().hasUserCourse(
                MyApp.userId,
                courseJson.getJSONObject("course_detail").getString("id")
            )
        ) {
            fragment.myAppRoom.userCourseDao().insert(
                UserWiseCourseTable().apply {
                    userid = MyApp.userId
                    code = "ut_011"
                    version = "0.000"
                    exp = MyApp.lastTime.toString()
                    meta_id = courseJson.getJSONObject("course_detail").getString("id")
                }
            )
        }

        /**
         * Everything below runs only while the fragment lacks a detail table, so a later call
         * leaves the stored row and the UI untouched.
         */
        if (!fragment.hasCourseDetail()) {
            fragment.courseDetailTable = Gson().fromJson(
                courseJson.getJSONObject("course_detail").toString(),
                DetailTypeToken().type
            )

            // A cart_id that is absent or null in the JSON is stored as "0".
            fragment.courseDetailTable.cart_id =
                fragment.courseDetailTable.cart_id ?: "0"

            // The id becomes a composite of the parent and the course, e.g. parent "12" and course
            // "34" give "12_34".
            fragment.courseDetailTable.course_id =
                "${fragment.parentCourseId}_${fragment.courseDetailTable.course_id}"

            fragment.courseDetailTable.user_id =
                MyApp.userId

            // Deleting by this composite id and user before the insert below replaces any earlier
            // row for the same user and course.
            fragment.myAppRoom.cartDao().deleteByCourseAndUserId(
                fragment.courseDetailTable.course_id,
                fragment.courseDetailTable.user_id
            )

            if (courseJson.has("tiles")) {
                    val tileType = object : TypeToken<List<TileModel>>() {}.type
                    val tiles: List<TileModel> = Gson().fromJson(
                        courseJson.getJSONArray("tiles").toString(),
                        tileType
                    )
                    // Each tile's metaData is the string form of the "meta" object at the same
                    // array index, which relies on the parsed list keeping the array order; a tile
                    // entry without "meta" throws JSONException.
                    tiles.forEachIndexed { index, tile ->
                        tile.metaData =
                            courseJson.getJSONArray("tiles").getJSONObject(index)
                                .getJSONObject("meta").toString()
                    }
                    fragment.courseDetailTable.tileList=(tiles)
            }

            fragment.myAppRoom.cartDao().insert(fragment.courseDetailTable)

            // View changes must happen on the main thread, so only this step leaves the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                if (fragment.courseDetailTable.course_id.isNotEmpty()) {
                        fragment.setCourseDetailData(fragment.courseDetailTable)
                } else {
                    // With no course id, the no-data layout is hidden and the loading layout shown
                    // instead of filling the screen.
                    fragment.binding!!.noDataLayout.visibility = View.GONE
                    fragment.binding!!.loadingLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
