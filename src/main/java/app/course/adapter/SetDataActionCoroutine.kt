/*
 * Decides what a tap on a video row does, based on the user's stored download record. With no
 * record, or a record whose status is empty or "Download", it marks the video as selected and
 * requests its download sources. With a running or paused download, it shows a status toast and
 * opens DownloadhierarchyActivity for that subject and topic. Any other status, such as
 * "Downloaded", falls through and does nothing here.
 */
package app.course.adapter

import android.content.Intent
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.model.Video
import com.myapp.android.table.VideosDownload
import app.extensions.showToast

fun setDataActionCoroutine(
    downloadVideoObj: VideosDownload?,
    adapter: CourseContentAdapter,
    position: Int,
    holder: CourseContentAdapter.LiveClassViewHolder,
    video: Video
) {
    if (downloadVideoObj != null) {
        when (downloadVideoObj.video_status) {
            "", "Download" -> {
                // The selected video and fetch flag are set before the request is issued.
                holder.contentAdapter.isFetchingBitrate = true
                holder.contentAdapter.selectedVideo = video
                holder.contentAdapter.requestHelper.callApi(
                    "https://api.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false
                )
            }
            "Downloading Running" -> {
                // The running and paused branches differ only in the toast text; both open the
                // same hierarchy screen with the same extras.
                val message = adapter.activity.getString(R.string.downloadingrunning)
                adapter.activity.showToast(message)
                val intent = Intent(adapter.activity, DownloadhierarchyActivity::class.java)
                intent.putExtra("subject_id", downloadVideoObj.subject_id)
                intent.putExtra("topic_name", downloadVideoObj.topic_name)
                intent.putExtra("topic_id", downloadVideoObj.topic_id)
                AppUtils.startActivityWithAnim(intent, adapter.activity)
            }
            "Downloading Pause" -> {
                val message = adapter.activity.getString(R.string.resumevideo)
                adapter.activity.showToast(message)
                val intent = Intent(adapter.activity, DownloadhierarchyActivity::class.java)
                intent.putExtra("subject_id", downloadVideoObj.subject_id)
                intent.putExtra("topic_name", downloadVideoObj.topic_name)
                intent.putExtra("topic_id", downloadVideoObj.topic_id)
                AppUtils.startActivityWithAnim(intent, adapter.activity)
            }
        }
    } else {
        // Only the no-record branch stores the row position. DownloadOptionClick later passes it
        // to the download listener, so the "" and "Download" branch keeps whatever position was
        // stored before.
        adapter.selectedPosition = position
        holder.contentAdapter.isFetchingBitrate = true
        holder.contentAdapter.selectedVideo = video
        holder.contentAdapter.requestHelper.callApi("https://api.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false)
    }
}
