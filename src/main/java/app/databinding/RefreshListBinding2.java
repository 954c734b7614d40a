/*
 * Holds the views of a refreshable list: a swipe-refresh container, its RecyclerView, a loading
 * spinner, an error icon and an included empty-state binding. It only stores references supplied
 * by the caller.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding2 {
  public final ImageView errorIcon;

  public final NoDataBinding includeErrorLayout;

  public final ProgressBar loadingProgressBar;

  public final SwipeRefreshLayout mSwipeRefresh;

  public final RecyclerView recyclerview;

  public final RelativeLayout relativelayout;

  public RefreshListBinding2(RelativeLayout rootView, ImageView errorIcon,
      LinearLayout parentlayout, NoDataBinding includeErrorLayout,
      ProgressBar loadingProgressBar, SwipeRefreshLayout mSwipeRefresh,
      RecyclerView recyclerview, TextView refreshTitleText) {
    // The rootView argument is kept under the field name relativelayout. parentlayout and
    // refreshTitleText are accepted but not stored.
    this.relativelayout = rootView;
    this.errorIcon = errorIcon;
    this.includeErrorLayout = includeErrorLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.mSwipeRefresh = mSwipeRefresh;
    this.recyclerview = recyclerview;
  }
}
