/*
 * Click handler that opens a test's result screen, or tells the user when the result will be
 * available. After the network and access checks, it branches on state. For state "1", result_date
 * values "", "0", "1" or "2" open the result at once, and any other value is treated as a
 * timestamp and compared with MyApp.lastTime. For other states the timestamp is always compared;
 * if it has passed, the result opens with first_attempt "1090" instead of "1", and if not, a toast
 * shows the formatted date.
 */
package app.course.adapter

import android.content.Intent
import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import com.myapp.android.testSerise.MyAppTestResult
import com.myapp.android.utils.MyApp
import java.text.SimpleDateFormat
import app.extensions.showToast

internal class TestResultClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            if ((adapter.isPurchased == "1" || video.is_locked.equals("0"))) {
                // state "1" selects the first branch; any other value, including empty, goes to
                // the branch below.
                if (video.state == "1") {
                    // These four values skip the time check, so in this branch they never reach
                    // toLong.
                    if ((video.result_date == "" || video.result_date == "0") || video.result_date == "1" || video.result_date == "2") {
                        val intent = Intent(adapter.activity, MyAppTestResult::class.java)
                        intent.putExtra("test_id", video.id)
                        intent.putExtra("name", video.title)
                        intent.putExtra("course_id", video.payloadData.course_id)
                        intent.putExtra("first_attempt", "1")
                        AppUtils.startActivityWithAnim(intent, adapter.activity)
                    }
                    else {
                        // result_date is scaled by 1000 into MyApp.lastTime's units. For example,
                        // "1700000000" becomes 1700000000000, and the result opens only once
                        // lastTime is strictly greater.
                        if (MyApp.lastTime > video.result_date.toLong() * 1000) {
                            val intent = Intent(adapter.activity, MyAppTestResult::class.java)
                            intent.putExtra("test_id", video.id)
                            intent.putExtra("name", video.title)
                            intent.putExtra("course_id", video.payloadData.course_id)
                            intent.putExtra("first_attempt", "1")
                            AppUtils.startActivityWithAnim(intent, adapter.activity)
                        }
                        else {
                            adapter.activity.showToast(
                                "Your Result will be declare on " + ViewUtils.formatTime(
                                    video.result_date.toLong() * 1000,
                                    SimpleDateFormat("dd MMM,yyyy | hh:mm a"),
                                    "simpleDateFormat.format(calendar.time)"
                                )
                            )
                        }
                    }
                }
                else {
                    // This branch has no shortcut values, so result_date goes straight to toLong
                    // and must be a numeric string here.
                    if (MyApp.lastTime > video.result_date.toLong() * 1000) {
                        val intent = Intent(adapter.activity, MyAppTestResult::class.java)
                        intent.putExtra("test_id", video.id)
                        intent.putExtra("course_id", video.payloadData.course_id)
                        intent.putExtra("name", video.title)
                        // The "1090" sent here differs from the "1" that the state "1" branch
                        // sends as first_attempt.
                        intent.putExtra("first_attempt", "1090")
                        AppUtils.startActivityWithAnim(intent, adapter.activity)
                    }
                    else {
                        adapter.activity.showToast(
                            "You have miss the test and  Rank  will be declare on " + ViewUtils.formatTime(
                                video.result_date.toLong() * 1000,
                                SimpleDateFormat("dd MMM,yyyy | hh:mm a"),
                                "simpleDateFormat.format(calendar.time)"
                            )
                        )
                    }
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
