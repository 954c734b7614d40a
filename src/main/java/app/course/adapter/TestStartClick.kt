/*
 * Click handler for a test's main action. After the network and access checks, state "1" leads to
 * one of two outcomes. If result_date is "", "0", "1" or "2", the result opens in
 * TestSeriseActivity on its result fragment; otherwise a toast announces the formatted date. Any
 * other state notifies the adapter's item listener, stores the test's ids, dates and state on the
 * adapter, and requests the instructions through the holder.
 */
package app.course.adapter

import android.content.Intent
import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import com.myapp.android.testSerise.TestSeriseActivity
import java.text.SimpleDateFormat
import app.extensions.showToast

internal class TestStartClick(private val adapter: CourseContentAdapter, private val video: Video, private val position: Int, private val holder: CourseContentAdapter.TestViewHolder): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            if ((adapter.isPurchased == "1" || video.is_locked.equals("0"))) {
                if (video.state == "1") {
                    // Unlike TestResultClick, there is no comparison with MyApp.lastTime here, so
                    // any other result_date shows the date toast even if that date has already
                    // passed.
                    if ((video.result_date == "" || video.result_date == "0") || video.result_date == "1" || video.result_date == "2") {
                        val intent = Intent(adapter.activity, TestSeriseActivity::class.java)
                        intent.putExtra("frag_type", "resultscreen")
                        intent.putExtra("test_id", video.id)
                        intent.putExtra("name", video.title)
                        intent.putExtra("first_attempt", "1")
                        AppUtils.startActivityWithAnim(intent, adapter.activity)
                    }
                    else {
                        // result_date is multiplied by 1000 before it is formatted with the "dd
                        // MMM,yyyy | hh:mm a" pattern.
                        adapter.activity.showToast(
                            "Your Result will be declare on " + ViewUtils.formatTime(
                                video.result_date.toLong() * 1000,
                                SimpleDateFormat("dd MMM,yyyy | hh:mm a"),
                                "simpleDateFormat.format(calendar.time)"
                            )
                        )
                    }

                }
                else {
                    // The listener is notified about the item before the adapter fields are
                    // overwritten and the instructions are requested.
                    adapter.itemClickListener.onVideoAction(position, video, "")
                    adapter.courseId = video.payloadData.course_id
                    adapter.testId = video.id
                    video.title
                    video.total_questions
                    adapter.pageSubtitle = video.result_date
                    adapter.pageStatus = video.end_date
                    // pageTitle "1" together with pageNote from state sets this call apart from
                    // the resume and start handlers, which set pageTitle "0" and leave pageNote
                    // untouched.
                    adapter.pageTitle = "1"
                    adapter.pageNote = video.state
                    video.submission_type
                    CourseContentAdapter.TestViewHolder.requestInstructions(holder)
                }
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
