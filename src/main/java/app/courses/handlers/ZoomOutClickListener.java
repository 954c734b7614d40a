/*
 * Lowers the web view's text zoom by 2 per click and keeps the activity's textSize counter in
 * step, with 12 as its floor. The limit is checked against textSize, not the zoom percentage. For
 * example, textSize 14 drops to 12, and a further click is ignored.
 */
package app.courses.handlers;

import android.view.View;

import com.myapp.android.courses.activity.Concept_newActivity;

public final class ZoomOutClickListener implements View.OnClickListener {

    public final Concept_newActivity activity;

    public ZoomOutClickListener(Concept_newActivity activity) {
        this.activity = activity;
    }


                        @Override
                        public final void onClick(View view) {

            Concept_newActivity activity = this.activity;

            int decrement = 2;

            if (activity.textSize - decrement >= 12)
            {
                activity.webView.getSettings().setTextZoom(activity.webView.getSettings().getTextZoom() - decrement);
                activity.textSize -= decrement;
            }
        }
}
