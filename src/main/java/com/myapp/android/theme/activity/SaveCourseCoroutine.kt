package com.myapp.android.theme.activity

import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes this course (by course id and user id) from the local database,
 * then shows the purchase dialog on the main thread.
 */
internal class SaveCourseCoroutine(private val activity: SubCatActivity) {

    /**
     * Must run off the main thread, since the delete is a blocking database call; only the dialog
     * step switches to Main.
     */
    suspend fun execute() {
        MyAppRoom.getInstance().cartDao()
            .deleteByCourseAndUserId(activity.courseId, MyApp.userId)
        // Showing the dialog touches views, so it has to run on the main dispatcher.
        withContext(Dispatchers.Main) {
            CheckFragmentPurchaseCoroutine(activity).execute()
        }
    }
}
