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
    View root = inflater.inflate(R.layout.downloaded_video_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedVideoItemsBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.courseLayout;
      RelativeLayout courseLayout = root.findViewById(id);
      if (courseLayout == null) {
        break missingId;
      }
      id = R.id.courseImage;
      ImageView courseImage = root.findViewById(id);
      if (courseImage == null) {
        break missingId;
      }
      id = R.id.videoTitle;
      TextView videoTitle = root.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }
      id = R.id.courseTitle;
      TextView courseTitle = root.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }
      id = R.id.fileMb;
      TextView fileMb = root.findViewById(id);
      if (fileMb == null) {
        break missingId;
      }
      id = R.id.deleteVideo;
      ImageView deleteVideo = root.findViewById(id);
      if (deleteVideo == null) {
        break missingId;
      }
      id = R.id.progessLayout;
      LinearLayout progessLayout = root.findViewById(id);
      if (progessLayout == null) {
        break missingId;
      }
      id = R.id.progressValue;
      ProgressBar progressValue = root.findViewById(id);
      if (progressValue == null) {
        break missingId;
      }
      id = R.id.percentageValue;
      TextView percentageValue = root.findViewById(id);
      if (percentageValue == null) {
        break missingId;
      }
      id = R.id.pauseBtn;
      ImageView pauseBtn = root.findViewById(id);
      if (pauseBtn == null) {
        break missingId;
      }
      id = R.id.cancelBtn;
      ImageView cancelBtn = root.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }
      return new DownloadedVideoItemsBinding((MaterialCardView) root, courseLayout, courseImage,
          videoTitle, courseTitle, fileMb, deleteVideo, progessLayout, progressValue,
          percentageValue, pauseBtn, cancelBtn);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
