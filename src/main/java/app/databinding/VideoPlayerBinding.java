/*
 * Holds the views of a video player screen: a root RelativeLayout, an ExoPlayer PlayerView for
 * playback, a ProgressBar and an inner RelativeLayout container. The constructor stores each one
 * unchanged for direct field access.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final PlayerView player;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout container;

    public VideoPlayerBinding(@NonNull RelativeLayout root, @NonNull PlayerView player,
                               @NonNull ProgressBar progress,
                               @NonNull RelativeLayout container) {
        this.root = root;
        this.player = player;
        this.progress = progress;
        this.container = container;
    }

}
