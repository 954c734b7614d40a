/*
 * Raises the web view's text zoom by 2 per click and keeps the activity's textSize counter in
 * step, capped at 54. For example, at textSize 52 one click makes it 54 and raises the zoom by 2;
 * at 54 the next click does nothing.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class ZoomInClickListener implements View.OnClickListener {

    public final Concept_newActivity activity;

    public ZoomInClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Concept_newActivity activity = this.activity;

        int increment = 2;

        if (activity.textSize + increment <= 54) {
            activity.webView.getSettings().setTextZoom(activity.webView.getSettings().getTextZoom() + increment);
            activity.textSize += increment;
        }
    }
}
