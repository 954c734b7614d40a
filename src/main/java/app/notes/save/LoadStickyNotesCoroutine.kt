/*
 * Reads every sticky note through the DAO, then on the main thread either installs them as the
 * fragment's list and adapter data or shows the empty-state text with a toast. Only the update
 * step touches views, so it runs under Dispatchers.Main.
 */
package app.notes.save

import android.view.View
import com.myapp.android.study_manager.stickyNotes.fragment.AllStickyNotesFragment
import com.myapp.android.table.StickyNoteTbl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class LoadStickyNotesCoroutine(private val fragment: AllStickyNotesFragment) {

    suspend operator fun invoke() {
        // With no database or DAO it returns without any UI change, so the empty text keeps its
        // current visibility.
        val database = fragment.database ?: return
        val dao = database.stickyNoteDao() ?: return
        val stickyNotes = dao.stickyNotes

        withContext(Dispatchers.Main) {
            LoadStickyNotesUpdate(stickyNotes, fragment)
                .update()
        }
    }

    class LoadStickyNotesUpdate(private val stickyNotes: MutableList<StickyNoteTbl>, private val fragment: AllStickyNotesFragment) {
        fun update() {
            if (stickyNotes.isNotEmpty()) {
                fragment.binding!!.textEmpty.visibility = View.GONE
                fragment.stickyNotes = stickyNotes
                // The adapter is given the same list that the fragment now holds.
                fragment.adapterStickyNotes.stickyNotes = fragment.stickyNotes
                fragment.adapterStickyNotes.notifyDataSetChanged()
            } else {
                // On an empty result the fragment's previous list and adapter data are left
                // untouched; only the empty text and toast change.
                fragment.binding!!.textEmpty.visibility = View.VISIBLE
                fragment.activity.showToast("No notes found!")
            }
        }
    }
}
