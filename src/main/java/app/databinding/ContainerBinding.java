/*
 * Gives typed access to the RelativeLayout root of a layout built together with an empty-state
 * binding.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ContainerBinding {
  @NonNull
  public final RelativeLayout root;

  public ContainerBinding(@NonNull RelativeLayout rootView, @NonNull NoDataBinding emptyState) {
    this.root = rootView;
  }
}
