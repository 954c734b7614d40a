/*
 * Swipe-to-refresh listener that forwards each pull gesture to loadFirstPage on the
 * LiveClassesFragment given to its constructor.
 */
package app.course.liveclasses;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// lambdas

public final class ThirdFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveClassesFragment fragment;

    public ThirdFragmentRefreshListener(LiveClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFirstPage();
    }
}
