/*
 * Click handler that dismisses a dialog and then resumes playback of the activity's ExoPlayer.
 */
package app.player.chat;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.myapp.android.player.AwsExoActivity;

public final class ResumeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AwsExoActivity activity;

    public ResumeClickListener(Dialog dialog, AwsExoActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Dialog currentDialog = this.dialog;

        currentDialog.dismiss();
        Player player = activity.player;
        // The player may be absent, so nothing further happens when it is null.
        if(player != null) {
            // Playback is resumed only in STATE_READY; while buffering, idle or ended,
            // playWhenReady is left unchanged.
            if(player.getPlaybackState() == Player.STATE_READY) {
                Player readyPlayer = activity.player;
                readyPlayer.setPlayWhenReady(true);
            }
        }
    }

}
