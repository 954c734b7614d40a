/*
 * Saves an edited note title when clicked. It hides the keyboard, writes the trimmed input into
 * the note, asks the activity to perform an "edit" for that note and position, and then reloads
 * the notes.
 */
package app.courses.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.myapp.android.courses.activity.MyNotesActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import app.util.AppUtils;

public class NoteEditClickListener implements View.OnClickListener {
    public final MyNotesActivity activity;
    public final EditText titleInput;
    public final NoteData note;
    public final int position;

    public NoteEditClickListener(MyNotesActivity activity, EditText titleInput, NoteData noteData, int pos) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.note = noteData;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        String title = titleInput.getText().toString().trim();
        // The note is changed before performNoteAction, so the action sees the new title. Input
        // made only of spaces trims to an empty title.
        note.setTitle(TextUtils.isEmpty(title) ? "" : title);
        activity.performNoteAction("edit", note, position);
        try {
            // Any exception from the reload is caught, so a failed refresh does not crash the
            // click.
            activity.refreshNotes();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
