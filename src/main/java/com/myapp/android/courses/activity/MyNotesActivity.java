/*
 * Lists a lesson's notes kept in shared preferences and lets the user edit them, delete them or go
 * on to pick notes. onCreate first stores any notes passed in, then refreshNotes loads the stored
 * list into notes.data, the same list the NotesAdapter shows. Editing opens a dialog whose save
 * listener receives this activity. performNoteAction changes notes.data and writes it back, and
 * onNoteDelete follows it with refreshNotes so the screen rereads what was stored.
 */
package com.myapp.android.courses.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.courses.modal.NotesPDF.NoteList;

import app.course.adapter.NotesAdapter;
import app.courses.handlers.FinishClickListener;
import app.courses.handlers.NoteEditClickListener;
import app.courses.handlers.NotesRetryClickListener;
import app.courses.handlers.NotesSelectionClickListener;
import app.download.listener.NoteDataListener;
import app.util.PrefsHelper;

/**
 * A lesson's notes (extras video, course_id, tile_id; note_data, the notes as NoteList JSON,
 * else the ones kept under "note_data"): edit a note's title or delete it, and pick notes to
 * merge (MyNotesSelectionActivity). The notes are kept under "note_data".
 */
public class MyNotesActivity extends AppCompatActivity implements NoteDataListener {

    public String video;
    /**
     * The current notes as NoteList JSON; refreshNotes rewrites it each time the list is reloaded.
     */
    public String noteData;
    public String courseId;
    public String tileId;
    /**
     * Its data list is handed to the adapter, so it is changed in place and never replaced.
     */
    public final NoteList notes = new NoteList();
    private NotesAdapter adapter;
    private View emptyView;
    private Dialog editDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        video = getIntent().getStringExtra("video");
        courseId = getIntent().getStringExtra("course_id");
        tileId = getIntent().getStringExtra("tile_id");
        noteData = getIntent().getStringExtra("note_data");
        if (!TextUtils.isEmpty(noteData)) {
            // commit writes synchronously, so refreshNotes below already reads the passed notes;
            // without the extra, the notes stored earlier are shown.
            PrefsHelper.getInstance().editor.putString("note_data", noteData).commit();
        }
        adapter = new NotesAdapter(this, notes.data);
        ((RecyclerView) findViewById(R.id.notes_list)).setAdapter(adapter);
        emptyView = findViewById(R.id.notes_empty);
        emptyView.setOnClickListener(new NotesRetryClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.notes_action).setOnClickListener(new NotesSelectionClickListener(this));
        refreshNotes();
    }

    /** Shows the notes kept under "note_data" again. */
    public void refreshNotes() {
        NoteList stored = PrefsHelper.getInstance().getNoteList();
        notes.data.clear();
        if (stored != null && stored.data != null) {
            notes.data.addAll(stored.data);
        }
        noteData = new Gson().toJson(notes);
        // The empty view shows only when no note is stored, e.g. after the last one is deleted.
        emptyView.setVisibility(notes.data.isEmpty() ? View.VISIBLE : View.GONE);
        // A full rebind, because the list was cleared and refilled rather than changed item by
        // item.
        adapter.notifyDataSetChanged();
    }

    /** "edit" keeps the note's new title, "delete" removes it; the notes are stored again. */
    public void performNoteAction(String action, NoteData note, int position) {
        // Closes the edit dialog first, if one was opened; delete calls do the same.
        if (editDialog != null) {
            editDialog.dismiss();
        }
        // Positions outside the list are ignored and nothing is stored, e.g. position 3 with 3
        // notes, or -1.
        if (position < 0 || position >= notes.data.size()) {
            return;
        }
        if (action.equals("delete")) {
            notes.data.remove(position);
        } else {
            notes.data.set(position, note);
        }
        // The list has changed in place, but the adapter is not notified here; onNoteDelete calls
        // refreshNotes afterwards to show the result.
        PrefsHelper.getInstance().editor.putString("note_data", new Gson().toJson(notes)).commit();
    }

    @Override
    public void onNoteEdit(NoteData note, int position) {
        // A new dialog is built for each edit; the field keeps the latest one so that
        // performNoteAction can dismiss it.
        editDialog = new Dialog(this);
        editDialog.setContentView(R.layout.notes_edit_dialog);
        EditText titleInput = editDialog.findViewById(R.id.notes_title_input);
        titleInput.setText(note.getTitle());
        // The save listener is given the input, the note and its position.
        editDialog.findViewById(R.id.notes_save).setOnClickListener(new NoteEditClickListener(this, titleInput, note, position));
        editDialog.show();
    }

    @Override
    public void onNoteDelete(NoteData note, int position) {
        performNoteAction("delete", note, position);
        refreshNotes();
    }
}
