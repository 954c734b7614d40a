/*
 * Holds the views of a feed layout: two scroll containers, a floating action button, an included
 * empty-state binding, a swipe-refresh container and a recycler list, each stored once by the
 * constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RecyclerFeedBinding {

    /** The layout's root, the first scroll view. */
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final DescRefreshBinding emptyState;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerFeedBinding(@NonNull NestedScrollView nestedScrollView,
                                @NonNull FloatingActionButton fab,
                                @NonNull NestedScrollView scrollView,
                                @NonNull DescRefreshBinding emptyState,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull RecyclerView recycler) {
        this.root = nestedScrollView;
        // Points at the same nestedScrollView argument as root, not at the parameter named
        // scrollView.
        this.scrollView = nestedScrollView;
        this.fab = fab;
        // The scrollView parameter is exposed as nestedScroll, so the field names are swapped
        // relative to the parameters.
        this.nestedScroll = scrollView;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.recycler = recycler;
    }

}
