/*
 * Swipe-to-refresh listener that reloads LiveClassFragment2 through loadLiveClasses, which
 * restarts paging at page 1 with an emptied items list.
 */
package app.course.liveclasses;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// lambdas

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveClassFragment2 fragment;

    public FragmentRefreshListener(LiveClassFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadLiveClasses();
    }
}
