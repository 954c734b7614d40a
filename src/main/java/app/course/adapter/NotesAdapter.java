/*
 * Binds a list of NoteData to note cards in a RecyclerView. onCreateViewHolder inflates one card
 * per holder. onBindViewHolder fills that card's title and body and attaches edit and delete
 * listeners carrying the note and its adapter position. The adapter keeps the list it was given
 * rather than a copy, so a caller that changes that list must notify the adapter itself.
 */
package app.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;

import app.download.listener.NoteDataListener;

public class NotesAdapter extends RecyclerView.Adapter {

    public Context context;
    public NoteDataListener editClickHandler;
    public ArrayList<NoteData> notes;

    public NotesAdapter(Context context, ArrayList<NoteData> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_notes_item_adapter, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NoteViewHolder holdViewer = (NoteViewHolder) holder;
        // position indexes notes directly, which holds because getItemCount reports notes.size().
        final NoteData note = notes.get(position);
        if (note.getType().equalsIgnoreCase("note")) {
            holdViewer.editButton.setVisibility(View.GONE);
            holdViewer.deleteButton.setVisibility(View.GONE);
        } else {
            holdViewer.editButton.setVisibility(View.GONE);
            holdViewer.deleteButton.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the title. The explicit
        // VISIBLE in this branch is what shows the title again on a recycled card that had hidden
        // it.
        if (!TextUtils.isEmpty(note.getTitle())) {
            holdViewer.titleView.setVisibility(View.VISIBLE);
            holdViewer.titleView.setText(note.getTitle());
        } else {
            holdViewer.titleView.setVisibility(View.GONE);
        }
        holdViewer.descView.setText(note.getQueryData());
        // Listeners are replaced on every bind, so a recycled card acts on the note and position
        // it currently shows, not on an earlier one.
        holdViewer.editButton.setOnClickListener(new NoteAltActionClickListener(this, note, position));
        holdViewer.deleteButton.setOnClickListener(new NoteActionClickListener(this, note, position));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Looks up the four views of one card once, so later binds reuse them. As a non-static inner
     * class it also holds a reference to the adapter.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public CardView editButton, deleteButton;
        public TextView titleView, descView;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            editButton = itemView.findViewById(R.id.edit_btn);
            deleteButton = itemView.findViewById(R.id.delete_btn);
            titleView = itemView.findViewById(R.id.notes_title);
            descView = itemView.findViewById(R.id.notes_desc);
        }
    }
}
