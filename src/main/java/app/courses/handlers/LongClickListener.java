/*
 * Long-click listener whose return value comes from the activity's consumeLongClick flag: true
 * consumes the long press, false lets other handling of it run.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class LongClickListener implements View.OnLongClickListener {

    public final Concept_newActivity activity;

    public LongClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        return activity.consumeLongClick;
    }
}
