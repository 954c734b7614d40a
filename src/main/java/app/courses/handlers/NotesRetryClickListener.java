/*
 * Retries loading notes by hiding the keyboard and calling refreshNotes. Any exception is
 * swallowed so a failed reload does not crash the click.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.MyNotesActivity;

import app.util.AppUtils;

public class NotesRetryClickListener implements View.OnClickListener {
    public final MyNotesActivity activity;

    public NotesRetryClickListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        try {
            activity.refreshNotes();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
