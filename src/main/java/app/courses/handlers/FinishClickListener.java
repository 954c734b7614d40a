package app.courses.handlers;

import android.app.Activity;
import android.view.View;

/**
 * A title bar's back on the course screens that are activities of their own: closes the screen.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends the activity given at construction, which is not necessarily the view's own.
        activity.finish();
    }
}
