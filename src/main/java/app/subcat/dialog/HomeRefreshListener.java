/*
 * Handles a pull-to-refresh on HomeFragment by emptying the fragment's current list adapter, if
 * there is one, and then asking the fragment to load its categories again.
 */
package app.subcat.dialog;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ListAdapter adapter = fragment.getAdapter();
        // With no adapter yet, clearing is skipped but loading still runs; submitting an empty
        // list removes every current row, so the next list is diffed against nothing and all its
        // rows are inserted fresh.
        if (adapter != null) {
            adapter.submitList(kotlin.collections.CollectionsKt.emptyList());
        }
        fragment.loadCategories();
    }
}
