package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of a pull-to-refresh list.
 */
public final class RefreshListBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * May be null, so callers must check it before use.
   */
  @Nullable
  public final IncludedLayoutBinding toolbarInclude;

  /**
   * rootView and refreshLayout are separate parameters and may be the same object.
   */
  public RefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @Nullable IncludedLayoutBinding toolbarInclude,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarInclude = toolbarInclude;
    this.refreshLayout = refreshLayout;
  }

}
