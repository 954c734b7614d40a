/*
 * Opens a tapped course from the my-courses list in SubCatActivity, and the route depends on which
 * Activity hosts the adapter. From ThemeActivity it starts SubCatActivity with intent extras and a
 * custom transition. From inside SubCatActivity it navigates that activity's nav controller with
 * the same keys in a Bundle, but only when the stored user has both an email and a name. Any other
 * context leaves the tap with no effect.
 */
package app.course.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.myapp.android.R
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.table.MycourseTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import app.util.PrefsHelper

/**
 * Implements (View) -> Unit so an instance can be passed wherever a click lambda is expected.
 */
class OpenCourseAction(
    private val adapter: MycourseActionHandler,
    private val course: MycourseTable
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (adapter.context is ThemeActivity) {
            val intent = Intent(adapter.context, SubCatActivity::class.java).apply {
                putExtra("course_id_main", course.id)
                putExtra("course_parent_id", "")
                putExtra("is_combo", false)
                putExtra("direct_course_open", true)
                // Inside apply, this is the batch_id string while putExtra still resolves to the
                // enclosing Intent. A null, empty or "0" batch_id gives isBatch false.
                course.batch_id.apply {
                    if (!isNullOrEmpty() && this != "0") {
                        putExtra("isBatch", true)
                    } else {
                        putExtra("isBatch", false)
                    }
                }
                putExtra("course_name", course.title)
            }
            (adapter.context as Activity).startActivity(intent)
            (adapter.context as Activity).overridePendingTransition(
                R.anim.activity_in,
                R.anim.activity_out
            )
        } else if (adapter.context is SubCatActivity) {
            val bundle = Bundle().apply {
                putString("course_id_main", course.id)
                putString("course_parent_id", "")
                putBoolean("is_combo", false)
                putBoolean("direct_course_open", true)
                putString("course_name", course.title)
                course.batch_id.apply {
                    if (!isNullOrEmpty() && this != "0") {
                        putBoolean("isBatch", true)
                    } else {
                        putBoolean("isBatch", false)
                    }
                }
            }
            // User data is read from preferences at tap time. A missing email or name shows the
            // fill-details prompt instead of navigating.
            val data: Data = PrefsHelper.getInstance().user
            if (!data.email.isNullOrEmpty() && !data.name.isNullOrEmpty()){
                (adapter.context as SubCatActivity).navController.navigate(R.id.action_activeCourseFragment_to_courseDetailsFragment,bundle)
            } else (adapter.context as SubCatActivity).showFillDetailsMessage(true)
        }
    }
}
