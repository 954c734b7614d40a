/*
 * Loads every goal from the fragment's database on the caller's coroutine, then switches to the
 * main dispatcher and hands the list to ShowGoalsUiCoroutine. That class stores the goals on the
 * fragment, splits them by status into activeGoals ("0") and completedGoals ("1"), and feeds each
 * list to its adapter. It also toggles headerText against secondListView. The database is read
 * before any view is touched, so invoke needs a live binding once it reaches the main thread.
 */
package app.goals.load

import android.view.View
import com.myapp.android.study_manager.mygoals.fragments.ShowAllGoalsFragment
import com.myapp.android.table.MyGoals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class LoadGoalsCoroutine(private val fragment: ShowAllGoalsFragment) {

    suspend fun invoke() {
        // A null database or dao ends the call here with no UI change and no toast.
        val goalList: MutableList<MyGoals> = fragment.database?.goalDao()?.getAllGoals() ?: return
        // The views and adapters are changed only inside this main-thread block.
        withContext(Dispatchers.Main) {
            ShowGoalsUiCoroutine(goalList, fragment).invoke()
        }
    }

    class ShowGoalsUiCoroutine(
        private val goalList: MutableList<MyGoals>,
        private val fragment: ShowAllGoalsFragment,
    ) {

        fun invoke() {
            if (goalList.isNotEmpty()) {
                fragment.binding!!.headerText.visibility = View.GONE
                fragment.binding!!.secondListView.visibility = View.VISIBLE
                // The filters below read allGoals, so it must be replaced before either list is
                // built.
                fragment.allGoals = goalList

                // The status match ignores case; a goal whose status is neither "0" nor "1" lands
                // in neither list.
                fragment.activeGoals = arrayListOf<MyGoals>().apply {
                    fragment.allGoals.forEach {
                        if (it.status.equals("0", ignoreCase = true)) {
                            add(it)
                        }
                    }
                } as MutableList<MyGoals>

                fragment.stickyNotesAdapter.goals = fragment.activeGoals
                fragment.stickyNotesAdapter.notifyDataSetChanged()

                fragment.completedGoals = arrayListOf<MyGoals>().apply {
                    fragment.allGoals.forEach {
                        if (it.status.equals("1", ignoreCase = true)) {
                            add(it)
                        }
                    }
                } as MutableList<MyGoals>
                fragment.doneGoalsAdapter.updateGoals(fragment.completedGoals)

                // If every goal is completed, for example three goals all with status "1", the
                // header shows again even though the done list was filled.
                if (fragment.activeGoals.isNullOrEmpty()) {
                    fragment.binding!!.headerText.visibility = View.VISIBLE
                    fragment.binding!!.secondListView.visibility = View.GONE
                }

            } else {
                // An empty query result shows the header and a toast.
                fragment.binding!!.headerText.visibility = View.VISIBLE
                fragment.binding!!.secondListView.visibility = View.GONE
                fragment.activity.showToast("No Goals created yet!")
            }
        }

    }
}
