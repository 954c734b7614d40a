/*
 * Click handler that starts a test the same way ResumeTestClick does. It checks the network, then
 * the purchase-or-unlocked condition, then stores the test's ids and dates on the adapter with
 * pageTitle "0". Finally it asks the holder for the instructions.
 */
package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

internal class StartTestClick(private val adapter: CourseContentAdapter, private val video: Video, position: Int, private val holder: CourseContentAdapter.TestViewHolder): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // An unlocked item (is_locked "0") passes even when isPurchased is not "1".
            if ((adapter.isPurchased == "1" || video.is_locked.equals("0"))) {
                adapter.courseId = video.payloadData.course_id
                adapter.testId = video.id
                video.title
                video.total_questions
                adapter.pageSubtitle = video.result_date
                adapter.pageStatus = video.end_date
                // pageTitle is "0" here, whereas TestStartClick's other-state path sets "1" and
                // also fills pageNote.
                adapter.pageTitle = "0"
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
