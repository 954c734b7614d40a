/*
 * Full-screen, non-cancelable progress dialog built from the progress_layout resource. The show,
 * hide and dismiss methods each catch any exception and drop it. Callers can therefore invoke them
 * whatever the state of the owning window.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.myapp.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // A translucent, title-less theme lets the screen behind show through around the loader.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_layout);

        // Center the dialog and clear the blur-behind flag
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // AND-NOT clears only the blur-behind bit and leaves every other window flag as it was.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        // MATCH_PARENT in both dimensions stretches the window over the whole screen, so it covers
        // the content beneath.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        AVLoadingIndicatorView progressView = findViewById(R.id.testLoader);

        // Back presses and outside touches do not close it; a caller must call dismiss.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        try {
            // Any exception is caught and only its message is read, so a failed dismiss neither
            // crashes nor is reported.
            super.dismiss();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void hide() {
        try {
            super.hide();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
