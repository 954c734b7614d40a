/*
 * Handles the confirm tap in the download-quality bottom sheet. It reads the row chosen in
 * DownloadListAdapter and builds a VideosDownload record from the Video, the course id and the
 * subject/topic fields of the JSON object. It inserts that record into Room, reads it back, and
 * starts DownloadService with the raw source URL when the stored downloaded count is zero. It then
 * reports the record to the CourseContentAdapter's download listener. The record's "Downloading
 * Running" status and its id_user_course history key are what setDataActionCoroutine and
 * offlinePlayerLaunchCoroutine later match against.
 */
package app.course.adapter

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DownloadListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.downloadService.DownloadService
import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideosDownload
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import org.json.JSONObject
import app.extensions.showToast

/**
 * Implements Function1<View, Unit> so an instance can be passed wherever a (View) -> Unit click
 * handler is expected.
 */
class DownloadOptionClick (
    private val adapter: DownloadListAdapter,
    private val dialog: BottomSheetDialog,
    private val jsonObject: JSONObject?,
    private val contentAdapter: CourseContentAdapter,
    private val video: Video,
    private val courseId: String
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // RecyclerView.NO_POSITION (-1) means no option was picked, so selected becomes null and
        // the else branch shows a toast.
        val position = adapter.selectedPosition
        val selected = if (position != RecyclerView.NO_POSITION) {
            adapter.urlObjects[position]
        } else {
            null
        }

        if (selected != null) {
            // The sheet is dismissed before any work is done, so a later failure or a null
            // jsonObject leaves the user with no dialog and no message.
            dialog.dismiss()

            if (jsonObject != null) {
                val finalJsonObject = jsonObject
                val finalCourseId = courseId

                // Inside this scope, activity, downloadListener and selectedPosition resolve
                // against contentAdapter, not against the DownloadListAdapter in the adapter
                // field.
                with(contentAdapter) {
                    try {
                        val objVideos = VideosDownload()
                        objVideos.setVideo_id(video.id)
                        // Prefixed Base64 of the selected source URL
                        val fileUrl =
                            "AcXGhzRhIoIKmBd80DeWs" +
                                    android.util.Base64.encodeToString(
                                        selected.getUrl()!!.toByteArray(charset("UTF-8")),
                                        android.util.Base64.DEFAULT
                                    )
                        objVideos.setMp4_download_url(fileUrl)
                        objVideos.setThumbnail_url(video.thumbnail_url)
                        objVideos.setVideo_name(video.title)
                        // The history key joins video id, user id and course id with underscores.
                        // For example, 42, 7 and 15 give "42_7_15", which the offline player later
                        // uses as the file name 42_7_15.mp4.
                        objVideos.setVideo_history(video.id.toString() + "_" + MyApp.userId + "_" + finalCourseId)
                        objVideos.setToal_downloadlocale(0)
                        objVideos.setPercentage(0)
                        objVideos.setOriginalFileLengthString("0")
                        objVideos.setCourse_id(finalCourseId)
                        // The course name stays empty unless the host activity is a
                        // SubCatActivity.
                        objVideos.setCourse_name("")

                        // optString returns an empty string when a key is absent, so missing
                        // subject or topic fields are stored as "" rather than failing.
                        objVideos.setSubject_id(finalJsonObject.optString("subject_id"))
                        objVideos.setSubject_name(finalJsonObject.optString("subject_name"))
                        objVideos.setTopic_id(finalJsonObject.optString("topic_id"))
                        objVideos.setTopic_name(finalJsonObject.optString("topic_name"))

                        if (activity is SubCatActivity) {
                            val activity = activity as SubCatActivity
                            // The course title is taken from lastCourseDetail first, then from
                            // selectedCourse, and "Course" is used when neither exists or the
                            // title is null.
                            if (activity.lastCourseDetail != null) {
                                objVideos.setCourse_name(
                                    activity.lastCourseDetail?.course_title ?: "Course"
                                )
                            } else if (activity.selectedCourse != null) {
                                objVideos.setCourse_name(
                                    activity.selectedCourse?.course_title ?: "Course"
                                )
                            } else {
                                objVideos.setCourse_name("Course")
                            }
                        }

                        objVideos.setParentcourse_name("")
                        objVideos.setLengthInMb("")
                        objVideos.setIs_complete("0")
                        objVideos.setIs_audio("0")
                        // This exact status string is what setDataActionCoroutine matches to send
                        // a later tap to the download hierarchy screen instead of fetching sources
                        // again.
                        objVideos.setVideo_status("Downloading Running")
                        objVideos.setUser_id(MyApp.userId)
                        objVideos.setVideo_token(selected.getToken() ?: "")
                        objVideos.setVideoCurrentPosition(0)

                        MyAppRoom.getInstance().downloadDao().insert(objVideos)

                        // The row is read back by video id and incomplete flag. A nonzero stored
                        // count skips the service start but still notifies the listener below.
                        val value = MyAppRoom.getInstance().downloadDao()
                            .getVideoDownloadByCompleteStatus(
                                objVideos.getVideo_id(),
                                objVideos.getIs_complete()
                            ).toal_downloadlocale

                        if (value == 0.toLong()) {
                            val intent = Intent(
                                contentAdapter.activity,
                                DownloadService::class.java
                            ).apply {
                                // The service receives the unprefixed URL and resume_status false,
                                // which marks a fresh start rather than a resume.
                                putExtra("resume_status", false)
                                putExtra("urlpath", selected.getUrl())
                                putExtra("download_service_id", objVideos.getVideo_id())
                                putExtra("filepath", objVideos.getVideo_name())
                                putExtra("name", objVideos.getVideo_history())
                                putExtra("status", objVideos.getVideo_status())
                                putExtra("token", objVideos.getVideo_token())
                            }

                            // From Android O, a service started for background work must go
                            // through startForegroundService and then call startForeground
                            // promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                contentAdapter.activity.startForegroundService(intent)
                            } else {
                                contentAdapter.activity.startService(intent)
                            }
                        }

                        // selectedPosition here is the content row that setDataActionCoroutine
                        // stored, not the quality option index read at the top.
                        downloadListener.onVideoDownloadClick(selectedPosition, objVideos)

                    } catch (ex: Exception) {
                        // Any failure from insert, the read-back or the service start is only
                        // logged, and the user gets no feedback.
                        ex.printStackTrace()
                    }
                }
            }
        } else {
            contentAdapter.activity.showToast("Choose any of the options first")
        }

    }

}
