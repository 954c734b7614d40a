/*
 * Opens the offline player for a fully downloaded video. The file is expected at
 * .Videos/<video_history>.mp4 under the app's external Pictures directory. If that file is missing
 * but a copy sits in .processing, the copy is moved into .Videos, the row is marked "Downloaded",
 * and the player is opened. Otherwise a toast reports that no video was found.
 */
package app.course.adapter

import android.content.Intent
import android.os.Environment
import app.util.AppUtils
import com.myapp.android.download.DownloadVideoPlayer
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.utils.MyApp
import java.io.File
import app.extensions.showToast

fun offlinePlayerLaunchCoroutine(downloadVideoObj: VideosDownload?, adapter: CourseContentAdapter) {
    adapter.apply {
        // A null record means the video was never queued, and this branch does nothing and shows
        // no message.
        if (downloadVideoObj != null) {
            // Only a percentage of exactly 100 counts as playable, so any partial download falls
            // through to the toast below.
            if (downloadVideoObj.percentage == 100) {
                // If external storage is unavailable, rootDir is empty and the paths become rooted
                // at "/", where the file will not be found.
                val rootDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
                val videoFile = File("$rootDir/.Videos/${downloadVideoObj.video_history}.mp4")

                if (videoFile.exists()) {
                    val intent = Intent(activity, DownloadVideoPlayer::class.java)
                    intent.putExtra("video_name", downloadVideoObj.video_name)
                    intent.putExtra("video_id", downloadVideoObj.video_id)
                    intent.putExtra("current_pos", downloadVideoObj.videoCurrentPosition)
                    intent.putExtra("video", downloadVideoObj.video_history)
                    intent.putExtra("video_time", downloadVideoObj.videotime)
                    intent.putExtra("course_id", downloadVideoObj.course_id)
                    intent.putExtra("token", downloadVideoObj.video_token)
                    AppUtils.startActivityWithAnim(intent, activity)
                } else {
                    // A download can finish while still under .processing, so that folder is
                    // checked before giving up.
                    val processingFile = File("$rootDir/.processing/${downloadVideoObj.video_history}.mp4")

                    if (processingFile.exists()) {
                        val finalFile = File("$rootDir/.Videos/${downloadVideoObj.video_history}.mp4")
                        // If the rename fails, nothing happens: no status update, no player and no
                        // toast.
                        if (processingFile.renameTo(finalFile)) {
                            MyAppRoom.getInstance().downloadDao().updateVideoStatus(
                                downloadVideoObj.video_id,
                                "Downloaded",
                                MyApp.userId
                            )

                            processingFile.delete()

                            // These are the same extras as the direct-play branch above, so the
                            // player sees no difference between the two paths.
                            val intent = Intent(activity, DownloadVideoPlayer::class.java)
                            intent.putExtra("video_name", downloadVideoObj.video_name)
                            intent.putExtra("video_id", downloadVideoObj.video_id)
                            intent.putExtra("current_pos", downloadVideoObj.videoCurrentPosition)
                            intent.putExtra("video", downloadVideoObj.video_history)
                            intent.putExtra("video_time", downloadVideoObj.videotime)
                            intent.putExtra("course_id", downloadVideoObj.course_id)
                            intent.putExtra("token", downloadVideoObj.video_token)
                            AppUtils.startActivityWithAnim(intent, activity)
                        }
                    } else {
                        activity.showToast("No Video Found")
                    }
                }
            } else {
                activity.showToast("No Video Found")
            }
        }
    }
}
