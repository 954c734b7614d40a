/*
 * Click handler for resuming a test. After the network and access checks, it copies the test's
 * course id, id, result date and end date into adapter fields and sets pageTitle to "0". It then
 * asks the holder to request the test's instructions.
 */
package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

internal class ResumeTestClick(private val adapter: CourseContentAdapter, private val video: Video, private val holder: CourseContentAdapter.TestViewHolder): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // This is the same gate as the other handlers: a purchased course or is_locked "0"
            // passes.
            if ((adapter.isPurchased == "1" || video.is_locked.equals("0"))) {
                adapter.courseId = video.payloadData.course_id
                adapter.testId = video.id
                video.title
                video.total_questions
                adapter.pageSubtitle = video.result_date
                adapter.pageStatus = video.end_date
                adapter.pageTitle = "0"
                // This runs last, after every adapter field above has been assigned.
                CourseContentAdapter.TestViewHolder.requestInstructions(holder)
            }
            else {
                ViewUtils.showSnackbar(
                    adapter.activity,
                    R.string.accesscontentcoursepurchase,
                    "context.getString(R.stri\u2026esscontentcoursepurchase)",
                    adapter.activity
                )
            }
        }
        else {
            ViewUtils.showToast(adapter.activity, R.string.no_internet_connection, adapter.activity, 1)
        }
    }
}
