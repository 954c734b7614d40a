package app.notification.listener;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.myapp.android.notification.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NotificationActivity activity;

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NotificationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        // loads the next page once the list is scrolled down to its end
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null
                && scrollY >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()
                && scrollY > oldScrollY && activity.hasMoreData && activity.isLoadMoreEnabled
                && !activity.isLoadingMore) {
            // Reached only on a downward scroll to the bottom while more pages
            // exist, loading more is enabled and no page is in flight.
            activity.getLoadMoreView().setVisibility(View.VISIBLE);
            // The page counter advances before loadNotifications(false) is called.
            activity.page++;
            activity.isLoadingMore = true;
            activity.loadNotifications(false);
        }
    }

    public NotificationScrollListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
