/*
 * Click listener that closes the ReportQuestionDialog it was built with; the dialog attaches it to
 * its cancel button.
 */
package app.report.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final ReportQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        ReportQuestionDialog dialog = this.dialog;
        // Throws if the listener was built with a null dialog.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // dismiss the dialog
        dialog.dismiss();
    }

    public DismissClickListener(ReportQuestionDialog dialog) {
        this.dialog = dialog;
    }
}
