/*
 * Click handler that closes its dialog, but only if the dialog is currently showing.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog $addressDailog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.$addressDailog;
        Intrinsics.checkNotNullParameter(dialog, "$addressDailog");
        // A click on a dialog that is already closed does nothing; when the dialog is open,
        // dismiss runs before cancel.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    public DialogCancelClickListener(Dialog dialog) {
        this.$addressDailog = dialog;
    }
}
