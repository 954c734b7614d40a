/*
 * Opens a downloaded video when its row is tapped, or shows a toast explaining why it can't.
 * load() must be called from a coroutine, and the adapter runs it on Dispatchers.IO. It reads the
 * current stored record for the video and user from Room, then switches to the main dispatcher to
 * run OpenVideoCoroutine. OpenVideoCoroutine decides using the fresh record's status and
 * percentage, but fills the player intent from the item the adapter bound. It uses the adapter's
 * activity for the intent and the toasts.
 */
package app.adapter

import android.content.Intent
import android.os.Environment
import android.widget.Toast
import com.myapp.android.R
import com.myapp.android.download.DownloadVideoPlayer
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import app.util.AppUtils
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class LoadDownloadCoroutine(
    private val adapter: DownloadedVideosAdapter,
    private val videosDownload: VideosDownload
) {

    /**
     * download is null when the lookup finds no record; in that case, or when its status is null,
     * nothing happens and no toast is shown.
     */
    private class OpenVideoCoroutine(
        private val download: VideosDownload?,
        private val adapter: DownloadedVideosAdapter,
        private val videosDownload: VideosDownload
    ){
        fun run(){
            download?.let { d ->
                    d.video_status?.let { status ->
                        val downloadedContext = adapter.context
                        // Only three statuses are handled: "Downloaded" can open the player, the
                        // two in-progress statuses only show a toast, and any other value does
                        // nothing.
                        when (status) {
                            "Downloaded" -> {
                                d.percentage.let { percentage ->
                                    if (percentage == 100) {
                                        // The file is looked up under the app's external pictures
                                        // directory as .Videos/<video_history>.mp4, so
                                        // video_history serves as both the file name and the
                                        // "video" extra.
                                        val videoPath = File(
                                            "${
                                                downloadedContext.getExternalFilesDir(
                                                        Environment.DIRECTORY_PICTURES
                                                    )?.absolutePath ?: ""
                                            }/.Videos/${videosDownload.video_history}.mp4"
                                        )

                                        // The file is checked on disk before launching, so a
                                        // deleted file produces the not-found toast.
                                        if (videoPath.exists()) {
                                            val intent = Intent(
                                                downloadedContext, DownloadVideoPlayer::class.java
                                            )

                                            intent.putExtra(
                                                "video_name",
                                                videosDownload.video_name
                                            )

                                            intent.putExtra(
                                                "video_id",
                                                videosDownload.video_id
                                            )

                                            // The stored position is converted to Long before it
                                            // goes into the intent.
                                            intent.putExtra(
                                                "current_pos",
                                                videosDownload.videoCurrentPosition.toLong()
                                            )

                                            intent.putExtra(
                                                "video", videosDownload.video_history
                                            )
                                            intent.putExtra(
                                                "video_time",
                                                videosDownload.videotime
                                            )
                                            intent.putExtra(
                                                "course_id",
                                                videosDownload.course_id
                                            )
                                            intent.putExtra(
                                                "token", videosDownload.video_token
                                            )

                                            AppUtils.startActivityWithAnim(
                                                intent, downloadedContext
                                            )
                                        } else {
                                            Toast.makeText(downloadedContext, downloadedContext.getString(R.string.novideofound), Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(downloadedContext, downloadedContext.getString(R.string.novideofound), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            "Downloading Running" -> {
                                Toast.makeText(downloadedContext, downloadedContext.getString(R.string.downloadingrunning), Toast.LENGTH_SHORT).show()
                            }

                            "Downloading Pause" -> {
                                Toast.makeText(downloadedContext, downloadedContext.getString(R.string.resumevideo), Toast.LENGTH_SHORT).show()

                            }
                        }
                    }
            }
        }
    }

    suspend fun load() {
        // The query is keyed on both video_id and MyApp.userId, so a record stored under another
        // user is not found and download stays null.
        val download: VideosDownload? = MyAppRoom.getInstance().downloadDao()
            .getVideoByIdAndUser(
                videosDownload.video_id, MyApp.userId
            )
        // OpenVideoCoroutine.run does no thread switching of its own, so the intent launch and the
        // toasts depend on this move to Main.
        withContext(Dispatchers.Main) {
            OpenVideoCoroutine(download, adapter, videosDownload).run()
        }
    }
}
