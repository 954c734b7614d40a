/*
 * Click listener that makes a view act like the back action by calling onBackPressed on the given
 * activity.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class BackClickListener implements View.OnClickListener {

    public final Concept_newActivity activity;

    public BackClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
