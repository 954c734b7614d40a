/*
 * Handles a click in a course dialog: it closes the dialog, then acts on the action string.
 * "add_to_library" opens the course screen when allowed. "Purchase_Course" opens the course
 * screen, or for comma-separated ids restarts ThemeActivity, and otherwise updates paymentState
 * and calls the payment API. Other actions only close the dialog.
 */
package com.myapp.android.theme.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.myapp.android.R

class CourseActionClickListener(
    private val dialog: Dialog,
    private val action: String,
    private val canProceed: Boolean,
    private val activity: SubCatActivity,
    private val paymentId: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Runs first, so the dialog closes in every branch, including unknown actions and the
        // canProceed == false case.
        dialog.dismiss()
        if (action == "add_to_library") {
            if (canProceed) {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("course_id_main", activity.courseId)
                intent.putExtra("course_parent_id", "")
                intent.putExtra("course_name", activity.courseDetailTable?.course_title)
                intent.putExtra("is_combo", false)
                intent.putExtra("isBatch", false)
                intent.putExtra("direct_course_open", true)
                // Unlike the purchase branch, the current activity is not finished, so it stays on
                // the back stack.
                AppUtils.startActivityWithAnim(intent, activity)
            }
        } else if (action == "Purchase_Course") {
            // A purchase with canProceed true but an empty paymentId still goes to the failure
            // branch below.
            if (canProceed && paymentId.isNotEmpty()) {
                val intent = Intent(activity, SubCatActivity::class.java)
                // Comma-separated course ids: restart on the theme screen instead
                if (activity.courseId.contains(",")) {
                    val themeIntent = Intent(activity, ThemeActivity::class.java)
                    themeIntent.putExtra("notification_code", 0)
                    // Clearing the task makes ThemeActivity the only activity left, so finish()
                    // below just ends this instance.
                    themeIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(themeIntent)
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    activity.finish()
                } else {
                    intent.putExtra("course_id_main", activity.courseId)
                    intent.putExtra("course_parent_id", "")
                    intent.putExtra("course_name", activity.courseDetailTable?.course_title)
                    intent.putExtra("is_combo", false)
                    intent.putExtra("isBatch", false)
                    intent.putExtra("direct_course_open", true)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    // Finishing keeps the old SubCatActivity from sitting under the new one for
                    // the same course.
                    activity.finish()
                }
            } else {
                // For example, "5" becomes "cartFailure", and any other value, null included,
                // becomes "2".
                activity.paymentState =
                    if (activity.paymentState == "5") "cartFailure" else "2"
                // The payment endpoint is called after every purchase click that cannot proceed.
                activity.getNetworkCall()
                    .callApi("https://api.service.example/index.php/api/payment/f_payment", "", true, false)
            }
        }
    }
}
