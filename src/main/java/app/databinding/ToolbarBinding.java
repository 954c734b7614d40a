package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Every argument is kept, including the plain View divider.
 */
public final class ToolbarBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public ToolbarBinding(@NonNull final RelativeLayout root, @NonNull final RelativeLayout toolbar,
      @NonNull final View divider, @NonNull final TextView titleText) {
    this.root = root;
    this.toolbar = toolbar;
    this.divider = divider;
    this.titleText = titleText;
  }
}
