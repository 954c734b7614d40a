package app.report.dialog;

import android.view.View;

import h.s.b.k_2;

/**
 * Click handler for the cancel button, holding the dialog so a click can close it without going
 * through the send path.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ReportQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        ReportQuestionDialog dialog = this.dialog;
        k_2.f(dialog, "this$0");
        // dismiss the dialog
        dialog.y(false, false, false);
    }

    public DismissClickListener(ReportQuestionDialog dialog) {
        this.dialog = dialog;
    }
}
