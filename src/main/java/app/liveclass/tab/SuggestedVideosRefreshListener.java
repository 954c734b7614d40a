/*
 * Swipe-to-refresh listener that calls loadSuggestedVideos on the SuggestedVideosActivity given to
 * its constructor each time the user pulls to refresh; it holds no other state.
 */
package app.liveclass.tab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.liveClass.activity.SuggestedVideosActivity;

public final class SuggestedVideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SuggestedVideosActivity activity;

    public SuggestedVideosRefreshListener(SuggestedVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadSuggestedVideos();
    }
}
