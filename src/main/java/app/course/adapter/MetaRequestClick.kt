/*
 * Click handler that requests data for an item when the device is online and the item is
 * accessible. Before calling the adapter's request helper, it records the item as the adapter's
 * selected video. Otherwise it shows a purchase snackbar or a no-internet toast.
 */
package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

internal class MetaRequestClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // Access is granted if the course is purchased or the item is unlocked; for example,
            // isPurchased "0" with is_locked "1" falls through to the snackbar.
            if ((adapter.isPurchased == "1" || video.is_locked.equals("0"))) {
                adapter.isFetchingBitrate = false
                adapter.selectedVideo = video
                // selectedVideo and isFetchingBitrate are assigned before this call is issued.
                adapter.requestHelper.callApi("https://api.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false)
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
