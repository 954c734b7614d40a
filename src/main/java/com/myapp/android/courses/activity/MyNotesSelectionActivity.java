/*
 * Shows a lesson's notes for picking. It reuses the notes screen's layout with a new title, and
 * its action button becomes a merge button. onCreate parses the note_data extra into the notes
 * list, which the NotesSelectionAdapter shares and shows. Each row's tap goes to a
 * NoteSelectClickListener built with the row's holder and note; the holder keeps the adapter, and
 * through it this activity, whose public actionButton can then be restyled. The merge button's
 * listener also receives this activity.
 */
package com.myapp.android.courses.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.courses.modal.NotesPDF.NoteList;

import java.util.ArrayList;

import app.courses.handlers.FinishClickListener;
import app.courses.handlers.NoteSelectClickListener;
import app.courses.handlers.NotesMergeClickListener;

/**
 * Picks notes of a lesson (extra note_data, the notes as NoteList JSON) to merge; the merge button
 * looks active once a note is picked.
 */
public class MyNotesSelectionActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate and shared with the adapter as the same list.
     */
    public final ArrayList<NoteData> notes = new ArrayList<>();
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        String json = getIntent().getStringExtra("note_data");
        // A missing or empty extra skips Gson and leaves the list empty.
        NoteList list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, NoteList.class);
        if (list != null && list.data != null) {
            notes.addAll(list.data);
        }
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(R.string.notes_select);
        actionButton = findViewById(R.id.notes_action);
        actionButton.setText(R.string.notes_merge);
        // Starts with the faded background, because no note is picked yet.
        actionButton.setBackgroundResource(R.drawable.bg_round_corners_button_fade);
        actionButton.setOnClickListener(new NotesMergeClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        // With no notes the empty view shows and the list stays blank.
        findViewById(R.id.notes_empty).setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) findViewById(R.id.notes_list)).setAdapter(new NotesSelectionAdapter(this, notes));
    }

    /** The notes, each picked or not by a tap. */
    public static final class NotesSelectionAdapter extends RecyclerView.Adapter<NotesSelectionAdapter.NoteSelectionHolder> {
        /**
         * Public so that code given a holder can reach the activity and the list through the
         * adapter.
         */
        public final MyNotesSelectionActivity activity;
        public final ArrayList<NoteData> notes;

        public NotesSelectionAdapter(MyNotesSelectionActivity activity, ArrayList<NoteData> notes) {
            this.activity = activity;
            this.notes = notes;
        }

        @NonNull
        @Override
        public NoteSelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_notes_item_adapter, parent, false);
            return new NoteSelectionHolder(view, this);
        }

        @Override
        public void onBindViewHolder(@NonNull NoteSelectionHolder holder, int position) {
            NoteData note = notes.get(position);
            holder.title.setText(note.getTitle());
            holder.description.setText(note.getQueryData());
            // Each bind sets a new listener with this holder and the note now at this position, so
            // a recycled row never acts on its old note.
            holder.itemView.setOnClickListener(new NoteSelectClickListener(holder, note));
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }

        public static final class NoteSelectionHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that a row's listener, which receives only the holder, can reach the
             * adapter.
             */
            public final NotesSelectionAdapter adapter;
            public final TextView title;
            public final TextView description;

            public NoteSelectionHolder(View view, NotesSelectionAdapter adapter) {
                super(view);
                this.adapter = adapter;
                title = view.findViewById(R.id.notes_title);
                description = view.findViewById(R.id.notes_desc);
                // The item layout is shared with the notes list; its edit and delete buttons are
                // hidden here, so a row offers only the tap that picks it.
                view.findViewById(R.id.edit_btn).setVisibility(View.GONE);
                view.findViewById(R.id.delete_btn).setVisibility(View.GONE);
            }
        }
    }
}
