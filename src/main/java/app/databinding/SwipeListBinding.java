/*
 * Holds a swipe-to-refresh list screen's root layout, progress bar, icon, nested no-data binding,
 * item RecyclerView and SwipeRefreshLayout, each set once in the constructor. Its fields and
 * argument order are the same as RefreshableListBinding's, so both can be built from the same set
 * of views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoDataBinding noDataFound;

  @NonNull
  public final RecyclerView itemList;

  /**
   * After a refresh starts, the caller must call setRefreshing(false) to stop its indicator.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public SwipeListBinding(@NonNull final RelativeLayout root, @NonNull final RelativeLayout topBar,
      @NonNull final ProgressBar progress, @NonNull final ImageView icon,
      @NonNull final RelativeLayout contentLayout, @NonNull final NoDataBinding noDataFound,
      @NonNull final RecyclerView itemList, @NonNull final SwipeRefreshLayout refreshLayout,
      @NonNull final TextView titleText) {
    this.root = root;
    this.progress = progress;
    this.icon = icon;
    this.noDataFound = noDataFound;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }
}
