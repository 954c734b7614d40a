package app.dialog;

import android.app.Dialog;
import android.view.View;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * One-argument click handler that dismisses the captured dialog whenever the clicked view is
 * passed in.
 */
public final class DialogDismissClickListener extends Lambda implements Function1 {
    public final Dialog $this_setDismissClickListener;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // Throws if the passed view is null, before the dialog is touched.
        Intrinsics.f(view, "v");
        this.$this_setDismissClickListener.dismiss();
        return Unit.a;
    }

    public DialogDismissClickListener(Dialog dialog) {
        super(1);
        this.$this_setDismissClickListener = dialog;
    }
}
