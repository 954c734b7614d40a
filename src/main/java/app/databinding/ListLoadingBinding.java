/*
 * Groups the views of a list screen with a loading indicator: the root, a RecyclerView, a
 * ProgressBar and a nested empty-state binding. Values come only from the constructor, in
 * parameter order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLoadingBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding; its own fields give access to the empty-state views.
   */
  @NonNull
  public final NoDataBinding emptyState;

  public ListLoadingBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar, @NonNull ImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull NoDataBinding emptyState,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.list = list;
    this.progressBar = progressBar;
    this.emptyState = emptyState;
  }
}
