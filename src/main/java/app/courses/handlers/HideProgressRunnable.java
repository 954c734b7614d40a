/*
 * Runnable that hides the activity's next-concept bar by setting it to GONE, which also frees the
 * space it took in the layout.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class HideProgressRunnable implements Runnable {

    public final Concept_newActivity activity;

    public HideProgressRunnable(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nextConceptView.setVisibility(View.GONE);
    }

}
