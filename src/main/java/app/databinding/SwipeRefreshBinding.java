/*
 * Holds direct references to the views of a screen with pull-to-refresh, a list, a progress bar
 * and an empty-state area. It has no inflate method, so callers build it from views they have
 * already found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshBinding {
    public final RelativeLayout root;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    public final NoDataBinding noDataLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * noDataLayout is a nested binding object, so the empty-state views are reached through it
     * rather than through fields of this class.
     */
    public SwipeRefreshBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, NestedScrollView nestedScrollView, NoDataBinding noDataBinding, RecyclerView recyclerView, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.root = relativeLayout;
        this.imageView = imageView;
        this.scrollView = nestedScrollView;
        this.noDataLayout = noDataBinding;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
