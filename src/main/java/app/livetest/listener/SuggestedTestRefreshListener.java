/*
 * Swipe-to-refresh handler that passes every pull on the suggested-test list to
 * SuggestedTestActivity.refreshData.
 */
package app.livetest.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.liveTest.activity.SuggestedTestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedTestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SuggestedTestActivity activity;

    public SuggestedTestRefreshListener(SuggestedTestActivity suggestedTestActivity) {
        this.activity = suggestedTestActivity;
    }

    @Override
    public final void onRefresh() {
        SuggestedTestActivity suggestedTestActivity = this.activity;
        int i = SuggestedTestActivity.REQUEST_CODE;
        // A null activity passes construction and only fails here, on the first pull to refresh.
        Intrinsics.checkNotNullParameter(suggestedTestActivity, "this$0");
        suggestedTestActivity.refreshData();
    }
}
