/*
 * Holds a RecyclerView inside a NestedScrollView, together with a nested no-data binding, all
 * passed in by the caller. rootView and scrollView may be the same object, as they are when
 * NestedListBinding.bind builds its binding.
 */
package app.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class NestedListAltBinding {

    public final NoDataBinding includeBar;

    public final RecyclerView recyclerList;
    public final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    public NestedListAltBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, NoDataBinding noDataBinding, RecyclerView recyclerView) {
        this.rootView = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.includeBar = noDataBinding;
        this.recyclerList = recyclerView;
    }
}
