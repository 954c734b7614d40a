package app.course.adapter

import android.view.View
import app.util.ViewUtils
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.model.Video
import app.extensions.showToast

/**
 * Opens a PDF item; unlike the test and media handlers, it does no purchase or lock check here.
 */
internal class PdfOpenClick(private val adapter: CourseContentAdapter, private val video: Video): Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (AppUtils.isNetworkAvailable(adapter.activity)) {
            // The argument order must match openPdf exactly, since most values are strings and a
            // swap would still compile.
            AppUtils.openPdf(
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
