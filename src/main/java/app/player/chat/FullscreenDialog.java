/*
 * Fullscreen, title-less dialog tied to an ExoVideoSolutionActivity that lets the activity leave
 * fullscreen when Back is pressed.
 */
package app.player.chat;

import android.app.Dialog;

import com.myapp.android.player.ExoVideoSolutionActivity;

/**
 * Dialog for fullscreen
 */
public final class FullscreenDialog extends Dialog {
    public final ExoVideoSolutionActivity activity;
    public FullscreenDialog(ExoVideoSolutionActivity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }


    @Override
    public void onBackPressed() {
        // When the activity still reports fullscreen, it is asked to close the dialog first; the
        // default Back handling then runs either way.
        if (activity.isFullscreen)
            activity.closeFullscreenDialog();
        super.onBackPressed();
    }
}
