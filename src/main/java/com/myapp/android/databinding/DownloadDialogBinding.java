package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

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
    int id;
    missingId: {
      id = R.id.videoUsed;
      TextView videoUsed = root.findViewById(id);
      if (videoUsed == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.percentageText;
      TextView percentageText = root.findViewById(id);
      if (percentageText == null) {
        break missingId;
      }
      id = R.id.availableText;
      TextView availableText = root.findViewById(id);
      if (availableText == null) {
        break missingId;
      }
      id = R.id.contentText;
      TextView contentText = root.findViewById(id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.btnSuccess;
      Button btnSuccess = root.findViewById(id);
      if (btnSuccess == null) {
        break missingId;
      }
      return new DownloadDialogBinding((LinearLayout) root, videoUsed, progressBar, percentageText,
          availableText, contentText, btnSuccess);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
