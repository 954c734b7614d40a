/*
 * Applies a picked color: the Int paints the fragment container and the root view of the host
 * StickyNotesActivity, and the hex string is kept as colorCode for saving.
 */
package app.notes.save

import com.myapp.android.study_manager.stickyNotes.StickyNotesActivity
import com.myapp.android.study_manager.stickyNotes.fragment.AddStickyNotesFragment

class ColorPickedHandler(private val fragment: AddStickyNotesFragment) :
    (Int, String) -> Unit {

    override fun invoke(pickedInt: Int, colorHex: String) {
        fragment.binding!!.container.setBackgroundColor(pickedInt)
        (fragment.getActivityContext() as StickyNotesActivity).binding!!.rootView?.setBackgroundColor(pickedInt)
        fragment.colorCode = colorHex
    }

}
