/*
 * Replaces the shared progress dialog when run. It dismisses whatever AppUtils.currentDialog
 * holds, then builds, stores and shows a new non-cancelable dialog from progress_layout_new. As a
 * Runnable it can be posted to the UI thread, where dialogs have to be shown.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.myapp.android.R;

public final class ShowProgressRunnable implements Runnable {

    public final Activity activity;

    public ShowProgressRunnable(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        // Dismissing first means the static field never loses track of an open dialog, so at most
        // one of these stays on screen.
        AppUtils.dismissDialog();

        AppUtils.currentDialog = new Dialog(activity, R.style.TransparentDialog);
        AppUtils.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View viewLayout = inflater.inflate(R.layout.progress_layout_new, null);

        AppUtils.currentDialog.setContentView(viewLayout);
        // Non-cancelable, so only AppUtils.dismissDialog or a later run removes it.
        AppUtils.currentDialog.setCancelable(false);
        AppUtils.currentDialog.show();
    }
}
