/*
 * Holds the views of the storage dialog. bind looks up the six child views by id through
 * ViewUtils.requireViews and casts them by position into the constructor. inflate creates the
 * layout without a parent before binding it.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * The storage dialog of My Downloads (layout download_dialog).
 */
public final class DownloadDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView videoUsed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button btnSuccess;

  /**
   * Public, so a binding can also be built from views already in hand.
   */
  public DownloadDialogBinding(@NonNull LinearLayout root, @NonNull TextView videoUsed,
      @NonNull ProgressBar progressBar, @NonNull TextView percentageText,
      @NonNull TextView availableText, @NonNull TextView contentText, @NonNull Button btnSuccess) {
    this.root = root;
    this.videoUsed = videoUsed;
    this.progressBar = progressBar;
    this.percentageText = percentageText;
    this.availableText = availableText;
    this.contentText = contentText;
    this.btnSuccess = btnSuccess;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_dialog, null, false));
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View root) {
    // The order of the ids fixes each view's index, which the casts below rely on: index 1 is
    // progressBar and index 5 is btnSuccess.
    View[] views = ViewUtils.requireViews(root, R.id.videoUsed, R.id.progressBar, R.id.percentageText,
        R.id.availableText, R.id.contentText, R.id.btnSuccess);
    // The root itself must be a LinearLayout, or the cast throws.
    return new DownloadDialogBinding((LinearLayout) root, (TextView) views[0], (ProgressBar) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4], (Button) views[5]);
  }
}
