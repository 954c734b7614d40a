/*
 * Click handler that reveals a player view's controls and sets its status to "-".
 */
package app.player.chat;

import android.view.View;

import com.myapp.android.player.YTubePlayerView;

public final class ShowControlsClickListener implements View.OnClickListener {
    public final YTubePlayerView playerView;

    public ShowControlsClickListener(YTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View it) {
        this.playerView.controls.setVisibility(View.VISIBLE);
        // A HideControlsRunnable from the player view is queued on the controls' handler to run
        // after 400 ms.
        this.playerView.controls.postDelayed(this.playerView.new HideControlsRunnable(), 400L);

        this.playerView.setStatus("-");
    }
}
