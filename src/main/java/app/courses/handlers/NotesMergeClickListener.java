/*
 * Runs on the merge action of the notes-selection screen. It walks the activity's notes, builds a
 * JSON object for each selected one with empty terms, the note text and a six-digit Q_id, and
 * counts those notes. When fewer than two are selected it shows a short Snackbar prompt.
 */
package app.courses.handlers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;
import com.myapp.android.courses.modal.NotesPDF.NoteData;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesMergeClickListener implements View.OnClickListener {
    public final MyNotesSelectionActivity activity;

    public NotesMergeClickListener(MyNotesSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONArray jsonArray = new JSONArray();
        ArrayList<NoteData> selectedNotes = new ArrayList<>();
        for (NoteData note : activity.notes) {
            if (note.isSelect()) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("terms", "");
                    json.put("description", note.getQueryData());

                    // Random 6-digit Q_id
                    Random random = new Random();
                    // nextInt(900000) yields 0 to 899999, so Q_id spans 100000 to 999999 and
                    // always has six digits.
                    int uniqueId = 100000 + random.nextInt(900000);
                    json.put("Q_id", uniqueId);

                    jsonArray.put(json);
                    selectedNotes.add(note);
                } catch (Exception e) {
                    // A note whose JSON fails is logged and skipped, and it does not count toward
                    // the two-note minimum.
                    e.printStackTrace();
                }
            }
        }

        if (selectedNotes.size() < 2) {
            Snackbar.make(v, "Please select atleast two notes", Snackbar.LENGTH_SHORT).show();
        }
    }
}
