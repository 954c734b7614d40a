/*
 * Swipe-to-refresh handler bound at construction to one SecondTypeFragment, whose loadData runs on
 * each pull.
 */
package app.livetest.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh that reloads the fragment's list with its own type.
 */
public final class SecondTypeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is the fragment that every pull reloads; it cannot change after construction.
     */
    public final SecondTypeFragment fragment;

    public SecondTypeRefreshListener(SecondTypeFragment secondTypeFragment) {
        this.fragment = secondTypeFragment;
    }

    @Override
    public final void onRefresh() {
        SecondTypeFragment secondTypeFragment = this.fragment;
        int i = SecondTypeFragment.REQUEST_CODE;
        // Kotlin's check throws here if the fragment was null, so a bad construction shows up only
        // on the first pull.
        Intrinsics.checkNotNullParameter(secondTypeFragment, "this$0");
        secondTypeFragment.loadData();
    }
}
