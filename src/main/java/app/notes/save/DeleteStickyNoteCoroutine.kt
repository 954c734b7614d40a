/*
 * Deletes the sticky note at one list position from the database, then updates the fragment's
 * list, adapter and empty-state text on the main thread. The DAO call runs in whatever context
 * invoke is called from, and only DeleteResultUpdate touches views.
 */
package app.notes.save

import android.view.View
import com.myapp.android.study_manager.stickyNotes.fragment.AllStickyNotesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class DeleteStickyNoteCoroutine(private val fragment: AllStickyNotesFragment, private val position: Int) {

    suspend operator fun invoke() {
        // Without a database or DAO it returns silently, so nothing is deleted and no toast
        // appears.
        val database = fragment.database ?: return
        val dao = database.stickyNoteDao() ?: return
        // The position must be a valid index into fragment.stickyNotes here, or the lookup throws.
        val stickyNote = fragment.stickyNotes[position]
        val noteId = stickyNote.id
        val deleteStatus = dao.deleteStickyNoteWithId(noteId)

        withContext(Dispatchers.Main) {
            DeleteResultUpdate(deleteStatus, fragment, position)
                .update()
        }
    }

    class DeleteResultUpdate(
        private val deleteStatus: Int,
        private val fragment: AllStickyNotesFragment,
        private val position: Int
    ) {
        fun update() {
            // Any status of zero or more counts as success. A negative status only shows the
            // failure toast and leaves the list as it was.
            if (deleteStatus > -1) {
                fragment.activity.showToast("Notes deleted successfully")
                fragment.stickyNotes.removeAt(position)
                fragment.adapterStickyNotes.notifyDataSetChanged()
                // The empty-state text appears once the last note has been removed.
                if (fragment.stickyNotes.size == 0) fragment.binding!!.textEmpty.visibility = View.VISIBLE
            } else {
                fragment.activity.showToast("Couldn't delete")
            }
        }
    }
}
