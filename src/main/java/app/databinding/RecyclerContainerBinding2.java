/*
 * Pairs a root RelativeLayout with a RecyclerView, both passed in and fixed in public final
 * fields.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding2 {
  @NonNull
  public final RelativeLayout root;

  /**
   * Shows nothing until the caller sets an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView itemList;

  public RecyclerContainerBinding2(@NonNull final RelativeLayout root,
      @NonNull final RecyclerView itemList, @NonNull final TextView emptyText) {
    this.root = root;
    this.itemList = itemList;
  }
}
