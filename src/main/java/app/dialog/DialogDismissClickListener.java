/*
 * Click handler that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissClickListener extends Lambda implements Function1 {
    public final Dialog $this_setDismissClickListener;

    @Override
    public Object invoke(Object obj) {
        // A non-View argument fails this cast with ClassCastException before the dialog is
        // touched.
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "v");
        this.$this_setDismissClickListener.dismiss();
        return Unit.INSTANCE;
    }

    public DialogDismissClickListener(Dialog dialog) {
        super(1);
        this.$this_setDismissClickListener = dialog;
    }
}
