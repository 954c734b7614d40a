/*
 * Turns a ViewPager's pages on a timer driven by a main-thread Handler. startAutoScroll queues one
 * delayed message, and ScrollCallback moves one page and queues the next. A single message chain
 * therefore keeps running until it is removed, or until the adapter has fewer than two pages. The
 * interval and cycle fields are read at each step, so the setters take effect from the next turn.
 */
package com.myapp.android.courses;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page every interval once started. Each turn is message 0
 * of scrollHandler, so removing that message stops it; with cycle on, the last page turns to the
 * first.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final int SCROLL = 0;
    private static final long DEFAULT_INTERVAL = 1500L;

    private long interval = DEFAULT_INTERVAL;
    private boolean cycle = true;

    public final Handler scrollHandler = new Handler(Looper.getMainLooper(), new ScrollCallback());

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Dropping any pending turn first keeps repeated calls from starting a second chain, which
        // would double the speed.
        scrollHandler.removeMessages(SCROLL);
        scrollHandler.sendEmptyMessageDelayed(SCROLL, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, so queued turns do not keep running for a pager that has left the
        // window.
        scrollHandler.removeMessages(SCROLL);
        super.onDetachedFromWindow();
    }

    private final class ScrollCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter or only one page, the chain ends here; startAutoScroll has to be
            // called again once there are more pages.
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next < count) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, true);
                }
                scrollHandler.sendEmptyMessageDelayed(SCROLL, interval);
            }
            return true;
        }
    }
}
