package app.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same field set and constructor as NestedListBinding.
 */
public final class NestedListAltBinding {

    public final ToolbarBinding includeBar;

    public final RecyclerView recyclerList;
    public final NestedScrollView rootView;

    public final NestedScrollView scrollView;

    /**
     * The root and scroll view arguments may refer to the same view.
     */
    public NestedListAltBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2, ToolbarBinding toolbarBinding, RecyclerView recyclerView) {
        this.rootView = nestedScrollView;
        this.scrollView = nestedScrollView2;
        this.includeBar = toolbarBinding;
        this.recyclerList = recyclerView;
    }
}
