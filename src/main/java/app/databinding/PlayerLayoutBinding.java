/*
 * Holds the views of a video player layout: an info layout, a title, a controls layout, a progress
 * bar, a player container and a YTubePlayerView. Nothing is inflated or looked up here; the caller
 * supplies every view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.player.YTubePlayerView;

public final class PlayerLayoutBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final YTubePlayerView playerView;

  /**
   * Arguments share types, for example three LinearLayout and three RelativeLayout parameters, so
   * a call with two of them swapped still compiles; order must follow the declaration.
   */
  public PlayerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout infoLayout,
      @NonNull ImageView youtubeIcon, @NonNull ImageView previewImage, @NonNull TextView titleText,
      @NonNull LinearLayout controlsLayout, @NonNull RelativeLayout youtubeImageLayout,
      @NonNull LinearLayout videoLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout playerContainer, @NonNull YTubePlayerView playerView) {
    this.root = rootView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.controlsLayout = controlsLayout;
    this.progressBar = progressBar;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }
}
