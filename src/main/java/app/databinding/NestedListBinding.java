/*
 * Binds a layout whose root is a NestedScrollView holding a RecyclerView and an included no-data
 * block. bind resolves both children through ViewUtils.requireViews and wraps the included block
 * in its own binding.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import app.util.ViewUtils;

/**
 * Holds a list inside a nested scroll view, with an included no-data block.
 */
public final class NestedListBinding {
    public final NoDataBinding includeBar;

    public final RecyclerView recyclerList;
    public final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    public NestedListBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, NoDataBinding noDataBinding, RecyclerView recyclerView) {
        this.rootView = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.includeBar = noDataBinding;
        this.recyclerList = recyclerView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /** Binds fragment_all_doubts: the scroll view is the root. */
    public static NestedListBinding bind(View view) {
        // The array follows the order of the ids passed, so index 0 is the included block and
        // index 1 is the list.
        View[] views = ViewUtils.requireViews(view, R.id.includeBar, R.id.recyclerList);
        NestedScrollView root = (NestedScrollView) view;
        // The root is passed twice, so rootView and scrollView are one object. The cast throws
        // ClassCastException if the root is not a NestedScrollView.
        return new NestedListBinding(root, root, NoDataBinding.bind(views[0]), (RecyclerView) views[1]);
    }
}
