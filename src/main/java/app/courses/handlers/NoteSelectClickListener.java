/*
 * Toggles the selection state of one note and then refreshes the selection screen's action button.
 * The button gets the active background when at least one note in the adapter's list is selected,
 * and the faded one otherwise.
 */
package app.courses.handlers;

import android.view.View;
import android.widget.Button;

import com.myapp.android.R;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;

public class NoteSelectClickListener implements View.OnClickListener {
    public final MyNotesSelectionActivity.NotesSelectionAdapter.NoteSelectionHolder holder;
    public final NoteData note;

    public NoteSelectClickListener(MyNotesSelectionActivity.NotesSelectionAdapter.NoteSelectionHolder holder, NoteData note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // The note is flipped in place, so the scan below already sees its new state.
        if (note.isSelect()) {
            note.setSelect(false);
        } else {
            note.setSelect(true);
        }
        Button actionButton = holder.adapter.activity.actionButton;
        boolean doActivate = false;
        // The scan stops at the first selected note. Example: deselecting the only selected note
        // of three leaves none selected, so the button fades.
        for (NoteData noteData : holder.adapter.notes) {
            if (noteData.isSelect()) {
                doActivate = true;
                break;
            }
        }
        ArrayList<NoteData> selectedNotes = new ArrayList<>();
        for (NoteData noteData : holder.adapter.notes) {
            if (noteData.isSelect()) {
                selectedNotes.add(noteData);
            }
        }
        // doActivate reflects the whole list after the toggle, not only the clicked note.
        if (doActivate) {
            actionButton.setBackground(holder.adapter.activity.getResources().
                    getDrawable(R.drawable.bg_round_corners_button));
        } else {
            actionButton.setBackground(holder.adapter.activity.getResources().
                    getDrawable(R.drawable.bg_round_corners_button_fade));
        }
    }
}
