package com.myapp.android.player

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class AwsExoActivity {
    /**
     * Reads the counters under the node this listener is attached to and writes back the one
     * matching attempt, raised by one. Only "1" to "4" are handled; any other attempt value writes
     * nothing.
     */
    internal inner class pollAttemptListener(private val attempt: String) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                if (dataSnapshot.value != null) {
                    for (snapshot in dataSnapshot.children) {
                        val key = snapshot.key
                        if (attempt.equals("1", ignoreCase = true)) {
                            if (key.equals("attempt_1", ignoreCase = true)) {
                                // The cast throws if the stored value is not a Long; the catch
                                // below logs it and the other children are not visited.
                                val value = snapshot.value as Long
                                saveAttempt(value + 1, "attempt_1")
                            }
                        } else if (attempt.equals("2", ignoreCase = true)) {
                            if (key.equals("attempt_2", ignoreCase = true)) {
                                val value = snapshot.value as Long
                                saveAttempt(value + 1, "attempt_2")
                            }
                        } else if (attempt.equals("3", ignoreCase = true)) {
                            if (key.equals("attempt_3", ignoreCase = true)) {
                                val value = snapshot.value as Long
                                saveAttempt(value + 1, "attempt_3")
                            }
                        } else if (attempt.equals("4", ignoreCase = true)) {
                            if (key.equals("attempt_4", ignoreCase = true)) {
                                val value = snapshot.value as Long
                                saveAttempt(value + 1, "attempt_4")
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * A cancelled or denied read is ignored, so no counter is saved.
         */
        override fun onCancelled(databaseError: DatabaseError) {

        }
    }

    /**
     * Counts elapsed seconds in ticks[0] by reposting itself every 1000 ms until removed from
     * tickHandler.
     */
    internal class PlaybackTicker(val ticks: LongArray, val activity: AwsExoActivity?) :
        Runnable {
        override fun run() {
            ticks[0] += 1
            // Throws if activity or its tickHandler is null, which ends the reposting.
            activity!!.tickHandler!!.postDelayed(this, 1000)
        }
    }

}
