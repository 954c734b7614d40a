/*
 * Opens the note-selection screen from the notes screen, passing the video, note data, course id
 * and tile id as extras, and then finishes the notes screen.
 */
package app.courses.handlers;

import android.content.Intent;
import android.view.View;

import com.myapp.android.courses.activity.MyNotesActivity;
import com.myapp.android.courses.activity.MyNotesSelectionActivity;

import app.util.AppUtils;

public class NotesSelectionClickListener implements View.OnClickListener {
    public final MyNotesActivity activity;

    public NotesSelectionClickListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent startIntent = new Intent(activity, MyNotesSelectionActivity.class);
        startIntent.putExtra("video", activity.video);
        startIntent.putExtra("note_data", activity.noteData);
        startIntent.putExtra("course_id", activity.courseId);
        startIntent.putExtra("tile_id", activity.tileId);
        AppUtils.startActivityWithAnim(startIntent, activity);
        // finish removes this screen from the back stack, so Back from the selection screen does
        // not return here.
        activity.finish();
    }
}
