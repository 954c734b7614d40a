package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

/**
 * Shares a PDF item's link; unlike the test and media handlers, it does no purchase or lock check.
 */
internal class PdfOpenClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // The argument order must match createPdfShareLink exactly, since most values are strings and a
            // swap would still compile.
            AppUtils.createPdfShareLink(
                adapter.activity,
                video.payloadData.course_id,
                video.id,
                video.payloadData.topic_id,
                video.payloadData.tile_type,
                video.payloadData.tile_id,
                video.payloadData.revert_api,
                "pdf",
                video.thumbnail_url,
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
