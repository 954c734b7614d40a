/*
 * Binds an already inflated screen built on a CoordinatorLayout: a floating action button, a
 * content LinearLayout, a SwipeRefreshLayout, a RecyclerView, a top card, a TabLayout and a custom
 * pager. bind fetches all required children through ViewUtils.requireViews in one call and casts
 * each slot to its expected type; getRoot returns the CoordinatorLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.myapp.android.CustomViewPager;
import com.myapp.android.R;

import app.util.ViewUtils;

public final class MainTabsBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomViewPager pager;

  public MainTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView topBar, @NonNull TabLayout tabs, @NonNull CustomViewPager pager) {
    this.root = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /** Binds fragment_doubts_main. */
  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // The casts below read the array in the order the IDs are listed here, so views[4] is the
    // topBar card; adding or reordering an ID means shifting every index in the constructor call.
    View[] views = ViewUtils.requireViews(rootView, R.id.fab, R.id.contentLayout, R.id.swipeRefresh,
        R.id.recyclerView, R.id.topBar, R.id.tabs, R.id.pager);
    // Casting rootView fails if the layout's root is not a CoordinatorLayout.
    return new MainTabsBinding((CoordinatorLayout) rootView, (FloatingActionButton) views[0],
        (LinearLayout) views[1], (SwipeRefreshLayout) views[2], (RecyclerView) views[3],
        (MaterialCardView) views[4], (TabLayout) views[5], (CustomViewPager) views[6]);
  }
}
