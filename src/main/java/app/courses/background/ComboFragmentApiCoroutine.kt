/*
 * Makes sure the current user has a user-course row for the course in courseJson. It then rebuilds
 * the fragment's courseDetailTable from the "course_detail" object and the optional "tiles" array,
 * and stores it in the cart table in place of any earlier row for the same course and user. The
 * database calls run on whatever dispatcher calls fetch. Only the final UI step switches to Main,
 * where it either loads batch data or binds the first "content" tile.
 */
package app.courses.background

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.fragment.ComboFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.extensions.showToast

class ComboFragmentApiCoroutine(
    private val fragment: ComboFragment,
    private val courseJson: JSONObject
) {

    suspend fun fetch() {
        val userId = MyApp.userId
        // getJSONObject and getString throw JSONException if "course_detail" or its "id" is
        // missing, so the whole fetch stops before any database write.
        val metaId = courseJson.getJSONObject("course_detail").getString("id")

        // 1. Check if user already has this course
        if (!fragment.getMyAppRoom().userCourseDao().hasUserCourse(userId, metaId)) {
            // A row is inserted only when none exists for this userId and metaId, so repeated
            // fetches of the same course add no duplicates.
            val entity = UserWiseCourseTable().apply {
                userid = MyApp.userId
                code = "ut_011"
                version = "0.000"
                exp = MyApp.lastTime.toString()
                meta_id = metaId
            }
            fragment.getMyAppRoom().userCourseDao().insert(entity)
        }

        // 2. Parse CourseDetailTable
        val detailType = object : TypeToken<CourseDetailTable>() {}.type
        fragment.courseDetailTable = Gson().fromJson(
            courseJson.getJSONObject("course_detail").toString(), detailType
        )

        // The course id becomes a composite of parent and course id. For example, parent "12" and
        // course "7" give "12_7". This key is what the delete and insert below match on.
        fragment.courseDetailTable.course_id =
            "${fragment.parentCourseId}_${fragment.courseDetailTable.course_id}"
        fragment.courseDetailTable.user_id = MyApp.userId

        val dbWrapper = fragment.getMyAppRoom().cartDao()
        // Deleting before inserting keeps a single cart row per composite course id and user.
        dbWrapper.deleteByCourseAndUserId(
            fragment.courseDetailTable.course_id,
            fragment.courseDetailTable.user_id
        )

        // 3. Parse Tiles List
        if (courseJson.has("tiles")) {
            val tileType = object : TypeToken<List<TileModel>>() {}.type
            val workingList =
                Gson().fromJson<List<TileModel>>(courseJson.getJSONArray("tiles").toString(), tileType)

            // Tiles are matched to the JSON array by index. Each tile gets the raw text of its
            // element's "meta" object, and an element without "meta" throws.
            workingList.forEachIndexed { index, tileModel ->
                tileModel.metaData =
                    courseJson.getJSONArray("tiles").getJSONObject(index).getJSONObject("meta").toString()
            }
            fragment.courseDetailTable.tileList = workingList
        }

        dbWrapper.insert(fragment.courseDetailTable)

        // 4. Update UI logic
        withContext(Dispatchers.Main) {
            // In batch mode the tiles are not shown here, and batchData takes over with the main
            // course id.
            if (fragment.isBatch) {
                fragment.batchData(fragment.getMainCourseId())
            } else {
                val contentTiles = ArrayList<TileModel>()
                contentTiles.addAll(fragment.courseDetailTable.tileList.filter { it.type == "content" })

                // If no tile has type "content", a not-found toast is shown instead of binding
                // anything.
                if (contentTiles.isNotEmpty()) {
                    fragment.comboCourseAdapter.bindTile(contentTiles[0], fragment.combo_list)
                } else {
                    fragment.requireActivity().showToast(fragment.getString(R.string.nodatafound))
                }
            }
        }
    }
}
