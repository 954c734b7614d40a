/*
 * Handles a pull-to-refresh on SubCatCourseFragment by clearing the course adapter's list and then
 * asking the fragment to reload its courses.
 */
package app.subcat.dialog;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.theme.fragment.SubCatCourseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCatCourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SubCatCourseFragment fragment;

    public SubCatCourseRefreshListener(SubCatCourseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SubCatCourseFragment fragment = this.fragment;
        int initialValue = SubCatCourseFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ListAdapter courseAdapter = fragment.getCourseAdapter();
        // A missing adapter is reported as an uninitialised lateinit property named
        // myAppAllCourseAdapter; that helper always throws, so the following throw is never
        // reached.
        if (courseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myAppAllCourseAdapter");
            throw null;
        }
        // Submitting null empties the list, so every row of the reloaded list is inserted fresh
        // instead of being diffed against stale rows.
        courseAdapter.submitList(null);
        fragment.reloadCourses();
    }
}
