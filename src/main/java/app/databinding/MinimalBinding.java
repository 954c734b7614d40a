/*
 * Wraps only a layout's root RelativeLayout, giving callers a typed handle with no child views.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class MinimalBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MinimalBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

}
