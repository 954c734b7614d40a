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

/**
 * Holds the tab screen's views. The top bar card passed to the constructor is not stored.
 */
public final class MainTabsBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The same pull-to-refresh layout, under the name the doubts listeners use. */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomViewPager pager;

  /**
   * The order of the arguments differs from the order of the fields, so callers must pass the
   * views in this exact order.
   */
  public MainTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView topBar, @NonNull TabLayout tabs, @NonNull CustomViewPager pager) {
    this.root = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.swipeRefreshLayout = swipeRefresh;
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
    return new MainTabsBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.fab),
        rootView.findViewById(R.id.contentLayout), rootView.findViewById(R.id.swipeRefresh),
        rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.topBar),
        rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.pager));
  }
}
