/*
 * RecyclerView scroll listener that calls onBottomReached when a downward scroll leaves the last
 * item in view, for example to load more data. It reads the layout manager from the RecyclerView
 * given to the constructor, not the one passed to onScrolled. A missing or non-linear layout
 * manager is reported to the optional onError callback as a message.
 */
package app.util2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final Function0<Unit> onBottomReached;
    public final Function1<String, Unit> onError;
    public final RecyclerView recyclerView;

    public InfiniteScrollListener(RecyclerView recyclerView2, Function0<Unit> onBottomReached, Function1<? super String, Unit> onError) {
        this.recyclerView = recyclerView2;
        this.onBottomReached = onBottomReached;
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView2, int i, int i2) {
        Function0<Unit> bottomReached;
        Function1<String, Unit> errorHandler;
        Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
        boolean atBottom = true;
        Unit result = null;
        // Only a positive dy (a downward scroll) is checked; upward or zero scrolls just mark the
        // event as handled.
        if (i2 > 0) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                bottomReached = this.onBottomReached;
                errorHandler = this.onError;
                // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
                if (layoutManager instanceof LinearLayoutManager) {
                    int count = layoutManager.getChildCount();
                    // Example: the first visible position is 15 and 5 children are shown; 15 + 5 =
                    // 20, which with 20 items is not below the count, so the bottom is reached.
                    // With 21 items it is not reached.
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + count < layoutManager.getItemCount()) {
                        atBottom = false;
                    }
                    if (atBottom) {
                        // This fires on every downward scroll event while the end is visible, so a
                        // single fling can trigger it more than once.
                        bottomReached.invoke();
                    }
                    result = Unit.INSTANCE;
                } else if (errorHandler != null) {
                    errorHandler.invoke("RecyclerView layout manager is not a LinearLayoutManager or GridLayoutManager");
                    result = Unit.INSTANCE;
                }
            }
        } else {
            result = Unit.INSTANCE;
        }
        // result stays null in two cases: when there is no layout manager, and when the layout
        // manager is non-linear and onError is null. Only the first of these reaches this message.
        if (result == null && (errorHandler = this.onError) != null) {
            errorHandler.invoke("RecyclerView does not have a layout manager.");
        }
    }
}
