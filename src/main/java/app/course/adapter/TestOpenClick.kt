package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

/**
 * Shares a test's link through AppUtils.createTestShareLink; it passes image, where the PDF
 * handler passes thumbnail_url.
 */
internal class TestOpenClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // Only network availability is checked here; there is no purchase or lock check before
            // sharing.
            AppUtils.createTestShareLink(
                adapter.activity,
                video.payloadData.course_id,
                video.id,
                video.payloadData.topic_id,
                video.payloadData.tile_type,
                video.payloadData.tile_id,
                video.payloadData.revert_api,
                "test",
                video.image,
                video.title,
                adapter.parentCourseId,
                adapter.folderId
            )
        }
        else {
            ViewUtils.showToast(adapter.activity, R.string.no_internet_connection, adapter.activity, 1)
        }
    }
}
