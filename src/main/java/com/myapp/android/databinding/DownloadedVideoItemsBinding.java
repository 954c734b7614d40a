/*
 * Holds the views of one download list row. inflate creates the row against the given parent and
 * optionally adds it. bind then looks up its eleven child views by id and casts them by position
 * into the constructor. getRoot returns the card that is the row's root.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * A row of My Downloads (layout downloaded_video_items): the video, its progress and its pause,
 * cancel and delete buttons.
 */
public final class DownloadedVideoItemsBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final RelativeLayout courseLayout;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView fileMb;

  @NonNull
  public final ImageView deleteVideo;

  @NonNull
  public final LinearLayout progessLayout;

  @NonNull
  public final ProgressBar progressValue;

  @NonNull
  public final TextView percentageValue;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Public, so a row binding can also be built from views already in hand.
   */
  public DownloadedVideoItemsBinding(@NonNull MaterialCardView root,
      @NonNull RelativeLayout courseLayout, @NonNull ImageView courseImage,
      @NonNull TextView videoTitle, @NonNull TextView courseTitle, @NonNull TextView fileMb,
      @NonNull ImageView deleteVideo, @NonNull LinearLayout progessLayout,
      @NonNull ProgressBar progressValue, @NonNull TextView percentageValue,
      @NonNull ImageView pauseBtn, @NonNull ImageView cancelBtn) {
    this.root = root;
    this.courseLayout = courseLayout;
    this.courseImage = courseImage;
    this.videoTitle = videoTitle;
    this.courseTitle = courseTitle;
    this.fileMb = fileMb;
    this.deleteVideo = deleteVideo;
    this.progessLayout = progessLayout;
    this.progressValue = progressValue;
    this.percentageValue = percentageValue;
    this.pauseBtn = pauseBtn;
    this.cancelBtn = cancelBtn;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static DownloadedVideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to it, while attach stays false
    // so the row's own root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.downloaded_video_items, parent, false);
    if (attachToParent) {
      // Attaching is done here only when asked, and this path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedVideoItemsBinding bind(@NonNull View root) {
    // views[k] is the k-th id, e.g. views[6] is progessLayout and views[10] is cancelBtn;
    // reordering the ids breaks the casts below.
    View[] views = ViewUtils.requireViews(root, R.id.courseLayout, R.id.courseImage, R.id.videoTitle,
        R.id.courseTitle, R.id.fileMb, R.id.deleteVideo, R.id.progessLayout, R.id.progressValue,
        R.id.percentageValue, R.id.pauseBtn, R.id.cancelBtn);
    // The root must be a MaterialCardView, or the cast throws.
    return new DownloadedVideoItemsBinding((MaterialCardView) root, (RelativeLayout) views[0],
        (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (ImageView) views[5], (LinearLayout) views[6], (ProgressBar) views[7], (TextView) views[8],
        (ImageView) views[9], (ImageView) views[10]);
  }
}
