package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The completed live tests (type "2"), or with the report type "filter" the report of the tests
 * the user has taken.
 */
public final class SecondTypeFragment extends LiveTestListFragment {

    /**
     * Matches the viewType 2 that LiveTestListFragment gets for both "2" and "filter".
     */
    public static final int REQUEST_CODE = 2;

    public SecondTypeFragment() {
        // An empty report type gives the plain completed list, type "2".
        this("");
    }

    public SecondTypeFragment(String reportType) {
        // viewType stays 2 for any report type, so report rows use the completed tests' row type.
        super(reportType.isEmpty() ? "2" : reportType, 2);
    }

    @Override
    SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SecondTypeRefreshListener(this);
    }
}
