package app.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list inside a nested scroll view, with an included toolbar.
 */
public final class NestedListBinding {
    public final ToolbarBinding includeBar;

    public final RecyclerView recyclerList;
    public final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    /**
     * The root and the scroll view are passed as separate arguments and may be the same view.
     */
    public NestedListBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, ToolbarBinding toolbarBinding, RecyclerView recyclerView) {
        this.rootView = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.includeBar = toolbarBinding;
        this.recyclerList = recyclerView;
    }
}
