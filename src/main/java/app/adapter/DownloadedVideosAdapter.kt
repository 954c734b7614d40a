/*
 * Lists the user's video downloads in a RecyclerView and routes taps on each row. A full bind
 * draws the thumbnail, titles, size and progress. A bind with a Bundle payload refreshes only the
 * size, the percentage and the status icon. Pause, resume, cancel and delete taps go to the
 * VideoDownloadCallback with the row's current position. A tap on the course area hands the row to
 * LoadDownloadCoroutine, which checks the stored record before opening the player or showing a
 * toast.
 */
package app.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.myapp.android.R
import com.myapp.android.databinding.DownloadedVideoItemsBinding
import app.callback.VideoDownloadCallback
import f.h.a.i.diff.VideosDownloadDiffCallback
import com.myapp.android.table.VideosDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.setOnSafeClickListener

/**
 * context is public so LoadDownloadCoroutine can use it to start the player and show toasts; here
 * it also scopes Glide loads and resolves drawables.
 */
class DownloadedVideosAdapter(
    val context: Activity, private val onItemClick: VideoDownloadCallback
) : ListAdapter<VideosDownload, RecyclerView.ViewHolder>(VideosDownloadDiffCallback() as DiffUtil.ItemCallback<VideosDownload>) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    inner class ViewHolder(val binding: DownloadedVideoItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: DownloadedVideoItemsBinding =
            DownloadedVideoItemsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val vHolder = holder as ViewHolder
        // An empty payload list asks for a full bind; a non-empty one carries a partial update
        // packed in a Bundle.
        if (payloads.isEmpty()) {
            try {

                // Any exception in this full bind is caught below and printed, not rethrown, so a
                // bad row leaves its views as they were instead of crashing the list.
                val videosDownload = getItem(vHolder.absoluteAdapterPosition) as VideosDownload

                // Spaces in the thumbnail URL are percent-encoded before loading; the placeholder
                // shows while the image loads and the error drawable shows if the load fails.
                com.bumptech.glide.Glide.with(context).load(
                    videosDownload.thumbnail_url.replace(" ".toRegex(), "%20")
                    ).placeholder(R.drawable.progress_animation).error(R.mipmap.both).into(vHolder.binding.courseImage)

                vHolder.binding.videoTitle.text = videosDownload.video_name
                vHolder.binding.courseTitle.text = videosDownload.course_name
                vHolder.binding.courseTitle.isSelected = true
                vHolder.binding.videoTitle.isSelected = true
                vHolder.binding.fileMb.text = videosDownload.lengthInMb

                // Only exactly 100 counts as finished, which shows the delete button and hides the
                // progress area; 42, for example, sets the bar to 42 and the text "42 % Done".
                if (videosDownload.percentage == 100) {
                    vHolder.binding.deleteVideo.visibility = View.VISIBLE
                    vHolder.binding.progessLayout.visibility = View.GONE
                } else {
                    vHolder.binding.pauseBtn.visibility = View.VISIBLE
                    vHolder.binding.deleteVideo.visibility = View.GONE
                    vHolder.binding.progessLayout.visibility = View.VISIBLE
                    vHolder.binding.progressValue.progress = videosDownload.percentage
                    // Any status other than these two leaves the pause icon as it was.
                    when (videosDownload.video_status) {
                        "Downloading Pause" -> vHolder.binding.pauseBtn.setImageDrawable(
                            ContextCompat.getDrawable(
                                    context, R.drawable.play_button
                                )
                        )

                        "Downloading Running" -> vHolder.binding.pauseBtn.setImageDrawable(
                            ContextCompat.getDrawable(
                                    context, R.drawable.ic_video_download_pause
                                )
                        )
                    }

                    vHolder.binding.percentageValue.text =
                        "${videosDownload.percentage} % Done"
                }

                // The database lookup in load() runs on the IO dispatcher; load() switches to Main
                // itself before it touches the UI.
                vHolder.binding.courseLayout.setOnSafeClickListener(500L) {
                    CoroutineScope(Dispatchers.IO).launch {
                        LoadDownloadCoroutine(this@DownloadedVideosAdapter, videosDownload).load()
                    }
                }

                vHolder.binding.pauseBtn.setOnSafeClickListener(500L) {
                    // Position and row are read at click time so moves and status updates after
                    // binding are seen: a paused row resumes, a running one pauses.
                    val row = getItem(vHolder.absoluteAdapterPosition)
                    onItemClick.onVideoDownload(vHolder.absoluteAdapterPosition, row,
                        if (row.video_status == "Downloading Pause") "RESUME" else "PAUSE")
                }

                // Cancel passes the item captured at bind time, while pause and delete read the
                // row again when tapped.
                vHolder.binding.cancelBtn.setOnSafeClickListener(500L) {
                    onItemClick.onVideoDownload(vHolder.absoluteAdapterPosition, videosDownload, "CANCEL")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Only the first payload is read, and it must be a Bundle; a missing "percentage" key
            // reads as 0, so the row shows as in progress.
            val dataBundle = payloads[0] as Bundle
            vHolder.binding.fileMb.text = dataBundle.getString("lengthInMb")

            // The titles, thumbnail and click listeners keep what the last full bind set.
            if (dataBundle.getInt("percentage") == 100) {
                vHolder.binding.deleteVideo.visibility = View.VISIBLE
                vHolder.binding.progessLayout.visibility = View.GONE
            } else {
                vHolder.binding.deleteVideo.visibility = View.GONE
                vHolder.binding.progessLayout.visibility = View.VISIBLE
                vHolder.binding.progressValue.progress = dataBundle.getInt("percentage")
                vHolder.binding.percentageValue.text =
                    "${dataBundle.getInt("percentage")} % Done"


                when (dataBundle.getString("video_status")) {
                    "Downloading Pause" -> vHolder.binding.pauseBtn.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.play_button)
                    )
                    "Downloading Running" -> vHolder.binding.pauseBtn.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_video_download_pause)
                    )
                }
            }
        }

        // This is set on both bind paths, and delete is reported to the callback as "CANCEL".
        vHolder.binding.deleteVideo.setOnSafeClickListener(500L) {
            onItemClick.onVideoDownload(vHolder.absoluteAdapterPosition, getItem(vHolder.absoluteAdapterPosition), "CANCEL")
        }
    }
}
