/*
 * Click handler that closes the dialog given at construction by dismissing and then cancelling it,
 * so any view can close it and a cancel listener set on it also runs.
 */
package app.subcat.data;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.myapp.android.theme.activity.SubCatActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    @NonNull
    public final Dialog dialog;

    public DialogDismissClickListener(@NonNull Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultNotificationCode = SubCatActivity.defaultIndex;

        dialog.dismiss();
        dialog.cancel();
    }
}
