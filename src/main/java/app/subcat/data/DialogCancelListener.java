/*
 * Cancel listener that dismisses and then cancels the dialog held at construction, not the
 * interface passed to onCancel, so it closes that stored dialog whichever dialog reports the
 * cancel.
 */
package app.subcat.data;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.myapp.android.theme.activity.SubCatActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @NonNull
    public final Dialog dialog;

    public DialogCancelListener(@NonNull Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        int defaultNotificationCode = SubCatActivity.defaultIndex;
        dialog.dismiss();
        dialog.cancel();
    }

}
