/*
 * Saves the sticky note form, either as a new row or as an update to fragment.noteId, depending on
 * fragment.isEditing. The database call runs on the caller's coroutine. Its result is then passed
 * on Dispatchers.Main to NoteInsertedCoroutine or NoteUpdatedCoroutine. On success, each of those
 * shows a toast and navigates back to the notes list with SocialLinks.REFRESH_KEY set to true. On
 * failure, each shows an error toast.
 */
package app.notes.save

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.validity.SocialLinks
import com.myapp.android.R
import com.myapp.android.study_manager.stickyNotes.fragment.AddStickyNotesFragment
import com.myapp.android.table.StickyNoteTbl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.extensions.showToast

class SaveNoteCoroutine(private val fragment: AddStickyNotesFragment) {

    suspend fun invoke() {
        // Title and description are trimmed, and createTime is epoch milliseconds stored as a
        // string.
        val stickyNoteTbl = StickyNoteTbl().apply {
            title = fragment.binding!!.txtTitle.text.toString().trim()
            description = fragment.binding!!.txtDescription.text.toString().trim()
            createTime = System.currentTimeMillis().toString()
            colorCode = fragment.colorCode

        }
        // A null database or dao on either path ends invoke without any toast or navigation.
        if (!fragment.isEditing) {
            val id = fragment.database?.stickyNoteDao()
                ?.insertAndReturnId(stickyNoteTbl) ?: return

            // The toast and the navigation touch UI, so they run on the main dispatcher.
            withContext(Dispatchers.Main) {
                NoteInsertedCoroutine(id, fragment).invoke()
            }

        } else {

            val colorCode = fragment.colorCode
            // Updates the note identified by fragment.noteId; the returned Int is compared with -1
            // below.
            val result = fragment.database?.stickyNoteDao()?.updateSticky(
                fragment.binding!!.txtTitle.text.toString().trim(),
                fragment.binding!!.txtDescription.text.toString().trim(),
                colorCode,
                System.currentTimeMillis().toString(),
                fragment.noteId
            ) ?: return

            withContext(Dispatchers.Main) {
                NoteUpdatedCoroutine(result, fragment).invoke()
            }

        }
    }

    class NoteInsertedCoroutine(private val id: Long, private val fragment: AddStickyNotesFragment) {

        fun invoke() {
            // Any id above -1 counts as inserted, so a row id of 0 still navigates.
            if (id > -1) {

                fragment.getActivityContext().showToast("Notes Inserted Successfully")
                val bundle = Bundle()
                // This flag goes to the list destination along with the navigation action.
                bundle.putBoolean(SocialLinks.REFRESH_KEY, true)
                NavHostFragment.findNavController(
                    fragment
                ).navigate(R.id.action_addStickyNotesFragment_to_allStickyNotesFragment, bundle)
            } else {
                fragment.getActivityContext().showToast("Notes Not Inserted")
            }

        }

    }

    class NoteUpdatedCoroutine(private val result: Int, private val fragment: AddStickyNotesFragment) {

        fun invoke() {
            // Any result above -1 counts as success, including 0.
            if (result > -1) {
                fragment.getActivityContext()
                    .showToast("Notes Updated Successfully")
                val bundle = Bundle()
                bundle.putBoolean(SocialLinks.REFRESH_KEY, true)
                NavHostFragment.findNavController(
                    fragment
                ).navigate(R.id.action_addStickyNotesFragment_to_allStickyNotesFragment, bundle)
            } else {
                fragment.getActivityContext()
                    .showToast("Notes Not Updated")
            }

        }

    }

}
