/*
 * Upcoming live-tests tab. It fixes the request type to "1" and the row view type to 1, and
 * supplies its own refresh listener.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The upcoming live tests (type "1"). */
public final class CourseFragment extends LiveTestListFragment {

    public static final int REQUEST_CODE = 1;

    public CourseFragment() {
        // Type "1" is sent as the request's type, and 1 selects the adapter's row layout.
        super("1", 1);
    }

    @Override
    SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new CourseRefreshListener(this);
    }
}
