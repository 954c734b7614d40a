/*
 * Holds two SwipeRefreshLayouts, a RecyclerView and a nested NoDataBinding of one list layout,
 * passed in by the caller.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final NoDataBinding noDataFoundLayout;

  public RefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NoDataBinding noDataFoundLayout,
      @NonNull SwipeRefreshLayout refreshLayout) {
    // Field names differ from parameter names: rootView is stored as root and refreshLayout as
    // emptyRefreshLayout. The two same-typed arguments must not be swapped.
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.noDataFoundLayout = noDataFoundLayout;
    this.emptyRefreshLayout = refreshLayout;
  }

}
