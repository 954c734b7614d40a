/*
 * Runnable that shows a short toast with a fixed message in the given context. The toast can
 * therefore be handed to anything that runs a Runnable.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRunnable implements Runnable {
    public final Context $this_showToast;
    public final String $message;

    @Override
    public final void run() {
        Context context = this.$this_showToast;
        String str = this.$message;
        // Both captured values are null-checked when the runnable runs, not at construction, so a
        // null message fails only at the moment the toast is due.
        Intrinsics.checkNotNullParameter(context, "$this_showToast");
        Intrinsics.checkNotNullParameter(str, "$message");
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public ToastRunnable(Context context, String str) {
        this.$this_showToast = context;
        this.$message = str;
    }
}
