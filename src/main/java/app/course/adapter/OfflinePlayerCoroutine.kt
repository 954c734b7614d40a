/*
 * Looks up the user's download record for a video on the caller's dispatcher, then hands it to
 * offlinePlayerLaunchCoroutine on the main thread.
 */
package app.course.adapter

import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun offlinePlayerCoroutine(adapter: CourseContentAdapter, video: Video) {
    adapter.apply {
        val downloadVideoObj = MyAppRoom.getInstance().downloadDao()
            .getVideoByIdAndUser(video.id, MyApp.userId)

        // Launching an activity and showing toasts must happen on the main thread.
        withContext(Dispatchers.Main) {
            offlinePlayerLaunchCoroutine(downloadVideoObj, adapter)
        }
    }
}
