/*
 * Handles a swipe-to-refresh on the notifications screen. It resets pagination, clears the
 * loading-more flag, calls loadNotifications(true) and then hides the refresh spinner.
 */
package app.notification.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.notification.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;

    @Override
    public final void onRefresh() {
        NotificationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.resetPagination();
        // Clearing isLoadingMore lets NotificationScrollListener request further pages again after
        // the reset.
        activity.isLoadingMore = false;
        activity.loadNotifications(true);
        SwipeRefreshLayout pullToReferesh = activity.pullToReferesh;
        // A null pullToReferesh means the lateinit view was never set, so this throws instead of
        // hiding the spinner.
        if (pullToReferesh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pullToReferesh");
            throw null;
        }
        // The spinner is hidden as soon as loadNotifications returns.
        pullToReferesh.setRefreshing(false);
    }

    public NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
