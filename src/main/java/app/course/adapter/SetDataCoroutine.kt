/*
 * Fetches the current user's download record for a row's video, then switches to the main thread
 * so setDataActionCoroutine can choose the tap action.
 */
package app.course.adapter

import com.myapp.android.model.Video
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setDataCoroutine(adapter: CourseContentAdapter, video: Video, position: Int, holder: CourseContentAdapter.LiveClassViewHolder) {

    adapter.apply {
        val downloadVideoObj = MyAppRoom.getInstance().downloadDao()
            .getVideoByIdAndUser(video.id, MyApp.userId)

        // The record is read on the caller's dispatcher, and the UI and network work that follows
        // runs on Main.
        withContext(Dispatchers.Main) {
            setDataActionCoroutine(downloadVideoObj,adapter,position,holder,video)
        }

    }

}
