/*
 * Swipe-to-refresh listener that forwards each pull gesture to loadFirstPage on the
 * UpcomingClassesFragment given to its constructor.
 */
package app.course.liveclasses;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// lambdas

public final class SecondFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UpcomingClassesFragment fragment;

    public SecondFragmentRefreshListener(UpcomingClassesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFirstPage();
    }
}
