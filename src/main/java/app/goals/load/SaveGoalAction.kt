/*
 * Saves the add-goal form either as a new goal or as an edit of fragment.goalId, chosen by
 * fragment.isEditing. Title and description are trimmed from the binding, and the DAO call runs in
 * the caller's coroutine context before switching to the main thread for toasts and navigation. A
 * new goal also schedules an exact wake-up broadcast to NotificationReceiver at
 * fragment.startTime, carrying the title and description as extras. Both successful paths navigate
 * to the goals list with SocialLinks.RESULT_KEY set to true.
 */
package app.goals.load

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.validity.SocialLinks
import com.myapp.android.R
import com.myapp.android.study_manager.mygoals.NotificationReceiver
import com.myapp.android.study_manager.mygoals.fragments.AddGoalsFragment
import com.myapp.android.table.MyGoals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random
import app.extensions.showToast

class SaveGoalAction(private val fragment: AddGoalsFragment) {

    suspend fun execute() {
        // The record starts with status "0" and createTime set to the current epoch milliseconds
        // as a string. It is only used on the insert path.
        val goals = MyGoals().apply {
            title = fragment.binding!!.txtTitle.text.toString().trim()
            description = fragment.binding!!.txtDescription.text.toString().trim()
            createTime = System.currentTimeMillis().toString()
            time = fragment.selectedTime
            status = "0"
        }

        if (!fragment.isEditing) {
            val insertedId = fragment.roomDatabase?.goalDao()?.insertID(goals)
            // Nothing is reported when the database or its DAO is unavailable
            if (insertedId != null) {
                withContext(Dispatchers.Main) {
                    // An id of -1 or lower means the insert failed, and then no alarm is set and
                    // no navigation happens.
                    if (insertedId > -1) {
                        val alarmManager = fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                        val intent = Intent(fragment.requireContext(), NotificationReceiver::class.java)
                        intent.action = "com.myapp.android.SHOW_NOTIFICATION"
                        intent.putExtra("ttl", fragment.binding!!.txtTitle.text.toString().trim())
                        intent.putExtra("desc", fragment.binding!!.txtDescription.text.toString().trim())
                        // The request code is drawn from 0 to 9999. PendingIntent treats
                        // broadcasts with different request codes as distinct, so a new alarm does
                        // not replace an earlier one unless the codes match.
                        val random = java.util.Random()
                        val m: Int = random.nextInt(10000)
                        val pendingIntent = PendingIntent.getBroadcast(
                            fragment.requireContext(),
                            m,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        // The ?. call skips scheduling silently if the alarm service is
                        // unavailable. RTC_WAKEUP reads startTime as wall-clock milliseconds and
                        // wakes the device even in idle mode.
                        alarmManager?.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            fragment.startTime,
                            pendingIntent
                        )
                        Log.e("lkjhg", "onViewCreated: ${fragment.startTime}")
                        fragment.requireContext().showToast("Goal Added Successfully")
                        val myBundle = Bundle()
                        myBundle.putBoolean(SocialLinks.RESULT_KEY, true)
                        fragment.findNavController().navigate(
                            R.id.action_addStickyNotesFragment_to_allStickyNotesFragment,
                            myBundle
                        )
                    } else {
                        fragment.requireContext().showToast("Goal Not Added")
                    }
                }
            }
        } else {
            // The edit path writes title, description, selectedTime and a fresh timestamp for
            // goalId. It leaves status unchanged here and sets no alarm.
            val updatedRows = fragment.roomDatabase?.goalDao()?.updateStickyNotes(
                fragment.binding!!.txtTitle.text.toString().trim(),
                fragment.binding!!.txtDescription.text.toString().trim(),
                fragment.selectedTime,
                System.currentTimeMillis().toString(),
                fragment.goalId
            )
            if (updatedRows != null) {
                withContext(Dispatchers.Main) {
                    // This uses the same threshold as insert, so any row count above -1, including
                    // 0 rows matched, is reported as success.
                    if (updatedRows > -1) {
                        fragment.requireContext().showToast("Goal Updated Successfully")
                        val myBundle = Bundle()
                        myBundle.putBoolean(SocialLinks.RESULT_KEY, true)
                        fragment.findNavController().navigate(
                            R.id.action_addStickyNotesFragment_to_allStickyNotesFragment,
                            myBundle
                        )
                    } else {
                        fragment.requireContext().showToast("Goal Not Updated")
                    }
                }
            }
        }
    }
}
