/*
 * Records that the current user owns the course in courseJson. If the fragment does not yet hold a
 * course detail, it parses one from JSON, stores it in the cart table under a parent-prefixed id,
 * and binds it on the Main thread. If the fragment already has a detail, only the user-course
 * check runs, and neither the cart table nor the UI is touched.
 */
package app.courses.background

import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.table.UserWiseCourseTable
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CourseDetailsFetchCoroutine(
    private val fragment: ComboCourseDetailsFragment,
    private val courseJson: JSONObject
) {

    suspend fun fetch() {
        val userId = MyApp.userId
        val metaId = courseJson.getJSONObject("course_detail").getString("id")

        // The user-course row is inserted only when none exists for this user and course id, so
        // calling fetch again adds no duplicate.
        if (!fragment.getMyAppRoom().userCourseDao().hasUserCourse(userId, metaId)) {
            val entity = UserWiseCourseTable().apply {
                userid = MyApp.userId
                code = "ut_011"
                version = "0.000"
                exp = MyApp.lastTime.toString()
                meta_id = courseJson.getJSONObject("course_detail").getString("id")
            }
            fragment.getMyAppRoom().userCourseDao().insert(entity)
        }

        // This guard keeps an already loaded detail from being parsed again and rewritten to the
        // cart.
        if (!fragment.hasCourseDetail()) {
            val type = object : TypeToken<CourseDetailTable>() {}.type
            fragment.courseDetailTable = Gson().fromJson(
                courseJson.getJSONObject("course_detail").toString(), type
            )
            // The prefixed id joins parent and course id, so parent "12" and course "7" give
            // "12_7", and the cart delete and insert use that key.
            fragment.courseDetailTable.course_id =
                "${fragment.getParentCourseId()}_${fragment.courseDetailTable.course_id}"
            fragment.courseDetailTable.user_id = MyApp.userId

            val dbWrapper = fragment.getMyAppRoom().cartDao()
            dbWrapper.deleteByCourseAndUserId(
                fragment.courseDetailTable.course_id,
                fragment.courseDetailTable.user_id
            )

            if (courseJson.has("tiles")) {
                val tileType = object : TypeToken<List<TileModel>>() {}.type
                val workingList =
                    Gson().fromJson<List<TileModel>>(courseJson.getJSONArray("tiles").toString(), tileType)

                // Each tile takes the raw text of the "meta" object at the same index in the JSON
                // array. A tile whose element has no "meta" throws JSONException.
                workingList.forEachIndexed { index, tileModel ->
                    tileModel.metaData =
                        courseJson.getJSONArray("tiles").getJSONObject(index).getJSONObject("meta").toString()
                }
                fragment.courseDetailTable.tileList = workingList
            }

            dbWrapper.insert(fragment.courseDetailTable)

            withContext(Dispatchers.Main) {
                // An empty course id hides the bottom layout and shows the toolbar's empty view
                // instead of binding details.
                if (fragment.courseDetailTable.course_id.isNotEmpty()) {
                    ComboCourseDetailsFragment.bindCourseDetails(fragment, fragment.courseDetailTable)
                } else {
                    fragment.binding!!.bottomLayout.visibility = View.GONE
                    fragment.binding!!.toolbarInclude.emptyView.visibility = View.VISIBLE
                }
            }
        }
    }
}
