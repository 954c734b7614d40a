/*
 * Edit click for a note row. It casts the NotesAdapter's context to NoteDataListener, stores that
 * as the adapter's editClickHandler, and asks it to edit the captured note at the captured
 * position.
 */
package app.course.adapter;

import android.view.View;

import app.download.listener.NoteDataListener;

import com.myapp.android.courses.modal.NotesPDF.NoteData;

public class NoteAltActionClickListener implements View.OnClickListener {
    public final NotesAdapter notesAdapter;
    public final NoteData noteData;
    public final int position;

    public NoteAltActionClickListener(NotesAdapter notesAdapter, NoteData note, int position) {
        this.notesAdapter = notesAdapter;
        this.noteData = note;
        // The position is fixed when the listener is built and is not refreshed, so it can go
        // stale if notes are added or removed before the click.
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The cast is redone per click; a context that is not a NoteDataListener throws
        // ClassCastException, while a null context skips the call.
        this.notesAdapter.editClickHandler = (NoteDataListener) this.notesAdapter.context;
        NoteDataListener noteDataListener = this.notesAdapter.editClickHandler;
        if (noteDataListener != null) {
            noteDataListener.onNoteEdit(this.noteData, this.position);
        }
    }
}
