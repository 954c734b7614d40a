/*
 * Ongoing live-tests tab. It fixes the request type to "0" and the row view type to 0, and
 * supplies its own refresh listener.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The ongoing live tests (type "0"). */
public final class ExamFragment extends LiveTestListFragment {

    public static final int REQUEST_CODE = 0;

    public ExamFragment() {
        // Type "0" is sent as the request's type, and 0 selects the adapter's row layout.
        super("0", 0);
    }

    @Override
    SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new ExamRefreshListener(this);
    }
}
