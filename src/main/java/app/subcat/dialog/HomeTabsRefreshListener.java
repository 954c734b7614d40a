/*
 * Forwards a pull-to-refresh gesture on HomeTabsFragment to the fragment's reloadHome method.
 */
package app.subcat.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.HomeTabsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeTabsFragment fragment;

    public HomeTabsRefreshListener(HomeTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeTabsFragment fragment = this.fragment;
        // Throws NullPointerException before any reload if the listener was built with a null
        // fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.reloadHome();
    }
}
