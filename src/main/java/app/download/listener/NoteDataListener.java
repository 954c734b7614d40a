/*
 * Callback interface for editing or deleting a note, each given the note and its list position.
 */
package app.download.listener;

import com.myapp.android.courses.modal.NotesPDF.NoteData;

public interface NoteDataListener {

    void onNoteEdit(NoteData noteData,int position);

    void onNoteDelete(NoteData pdfPath,int position);
}
