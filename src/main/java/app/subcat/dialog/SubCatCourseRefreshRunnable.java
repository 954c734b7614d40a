/*
 * Runnable that switches off SubCatCourseFragment's swipe-to-refresh spinner if it is showing, and
 * otherwise does nothing.
 */
package app.subcat.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.SubCatCourseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCatCourseRefreshRunnable implements Runnable {
    public final SubCatCourseFragment fragment;

    public SubCatCourseRefreshRunnable(SubCatCourseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SubCatCourseFragment fragment = this.fragment;
        int initialValue = SubCatCourseFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        // A null swipeRefresh is treated as an uninitialised lateinit property; the helper always
        // throws, so the throw after it is never reached.
        if (swipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        // Checking isRefreshing first means a run after the spinner has already stopped changes
        // nothing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
