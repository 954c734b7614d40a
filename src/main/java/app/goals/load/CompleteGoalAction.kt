/*
 * Marks one active goal as completed by writing status "1" through the goal DAO. Then, on the main
 * thread, it moves that goal from the fragment's activeGoals list to the front of completedGoals
 * and refreshes both adapters. The position must still be a valid index into activeGoals when
 * execute runs, because it is read both before and after the database call.
 */
package app.goals.load

import android.view.View
import com.myapp.android.study_manager.mygoals.fragments.ShowAllGoalsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class CompleteGoalAction(
    private val fragment: ShowAllGoalsFragment,
    private val position: Int
) {
    suspend fun execute() {
        val updateRecord = fragment.database?.goalDao()?.updateStatus(
            "1",
            fragment.activeGoals[position].id.toString()
        )

        // A null result means the database or DAO was missing, and then nothing is shown or
        // changed.
        if (updateRecord != null) {
            withContext(Dispatchers.Main) {
                if (updateRecord > -1) {
                    fragment.requireContext().showToast("Goal completed successfully")
                    fragment.activeGoals[position].status = "1"
                    // The add must come before removeAt, since both read the goal at position. For
                    // example, with three active goals and position 1, the middle goal becomes
                    // completedGoals[0] and activeGoals shrinks to two.
                    fragment.completedGoals.add(0, fragment.activeGoals[position])
                    fragment.activeGoals.removeAt(position)
                    fragment.stickyNotesAdapter.goals = fragment.activeGoals
                    fragment.stickyNotesAdapter.notifyDataSetChanged()
                    fragment.doneGoalsAdapter.updateGoals(fragment.completedGoals)
                    // Once the last active goal is gone, the header is shown and the active list
                    // view is hidden.
                    if (fragment.activeGoals.isEmpty()) {
                        fragment.binding!!.headerText.visibility = View.VISIBLE
                        fragment.binding!!.secondListView.visibility = View.GONE
                    }
                } else {
                    fragment.requireContext().showToast("Couldn't complete")
                }
            }
        }
    }
}
