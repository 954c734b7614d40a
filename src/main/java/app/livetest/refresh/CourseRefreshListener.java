/*
 * Swipe-to-refresh handler that reloads the course fragment through CourseFragment.loadData on
 * each pull.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CourseFragment fragment;

    public CourseRefreshListener(CourseFragment courseFragment) {
        this.fragment = courseFragment;
    }

    @Override
    public final void onRefresh() {
        CourseFragment courseFragment = this.fragment;
        int i = CourseFragment.REQUEST_CODE;
        // This throws on a null fragment, so a missing fragment shows up on the first pull rather
        // than at construction.
        Intrinsics.checkNotNullParameter(courseFragment, "this$0");
        courseFragment.loadData();
    }
}
