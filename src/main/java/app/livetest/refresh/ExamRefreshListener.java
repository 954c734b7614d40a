/*
 * Swipe-to-refresh handler that reloads the exam fragment through ExamFragment.loadData on each
 * pull.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ExamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ExamFragment fragment;

    public ExamRefreshListener(ExamFragment examFragment) {
        this.fragment = examFragment;
    }

    @Override
    public final void onRefresh() {
        ExamFragment examFragment = this.fragment;
        int i = ExamFragment.REQUEST_CODE;
        // This throws on a null fragment, so a missing fragment shows up on the first pull rather
        // than at construction.
        Intrinsics.checkNotNullParameter(examFragment, "this$0");
        examFragment.loadData();
    }
}
