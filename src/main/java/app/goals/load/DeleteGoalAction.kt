/*
 * Deletes a completed goal by its id through the goal DAO. On the main thread it then removes the
 * goal from the fragment's completedGoals list and refreshes the done-goals adapter. A null DAO
 * result skips all feedback.
 */
package app.goals.load

import com.myapp.android.study_manager.mygoals.fragments.ShowAllGoalsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class DeleteGoalAction(
    private val fragment: ShowAllGoalsFragment,
    private val goalIndex: Int
) {
    suspend fun execute() {
        val gotDeleted = fragment.database?.goalDao()?.deleteTaskList(
            fragment.completedGoals[goalIndex].id
        )

        if (gotDeleted != null) {
            withContext(Dispatchers.Main) {
                // Any result of -1 or lower counts as failure and leaves the list untouched, while
                // 0 still counts as success.
                if (gotDeleted > -1) {
                    fragment.requireContext().showToast("Goal removed successfully")
                    fragment.completedGoals.removeAt(goalIndex)
                    fragment.doneGoalsAdapter.updateGoals(fragment.completedGoals)
                } else {
                    fragment.requireContext().showToast("Couldn't delete")
                }
            }
        }
    }
}
