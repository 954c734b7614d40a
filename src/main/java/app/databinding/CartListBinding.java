/*
 * Bundles a cart list screen's root layout, its nested no-data binding and its RecyclerView, all
 * handed in ready-made through the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CartListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NoDataBinding noDataFoundLayout;

  /**
   * Filled from the constructor's itemList argument, so the field and parameter names differ.
   */
  @NonNull
  public final RecyclerView subjectList;

  public CartListBinding(@NonNull final RelativeLayout root, @NonNull final NoDataBinding noDataFound,
      @NonNull final RecyclerView itemList) {
    this.root = root;
    this.noDataFoundLayout = noDataFound;
    this.subjectList = itemList;
  }
}
