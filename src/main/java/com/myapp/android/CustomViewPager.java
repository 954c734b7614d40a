/*
 * Extends ViewPager so that paging by touch can be limited to one horizontal direction or turned
 * off. Both the intercept and the touch handler call isSwipeAllowed first and only pass the event
 * to ViewPager when it returns true. isSwipeAllowed stores the x position of ACTION_DOWN in startX
 * and compares later ACTION_MOVE positions against it, so it relies on seeing the down event
 * first.
 */
package com.myapp.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    // Swipe direction allowed
    public enum SwipeDirection {
        all, left, right, none;

        public static SwipeDirection[] getAllDirections() {
            return new SwipeDirection[]{all, left, right, none};
        }
    }

    public SwipeDirection allowedSwipeDirection = SwipeDirection.all;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float startX;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.isSwipeAllowed(ev) && super.onTouchEvent(ev);
    }

    /**
     * Set the swipe direction
     */
    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.allowedSwipeDirection = direction;
    }

    /**
     * Getting event , if the swipe is allowed o not
     */
    public final boolean isSwipeAllowed(MotionEvent event) {
        // The all and none settings decide without looking at the event, and startX is not updated
        // under them.
        if (this.allowedSwipeDirection == SwipeDirection.all) return true;

        if (this.allowedSwipeDirection == SwipeDirection.none) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - startX;
                // The enum value names the direction that is refused. With right, a finger going
                // down at x 100 and moving to 160 gives a diffX of 60 and is blocked, while
                // leftward moves still pass.
                if (diffX > 0 && this.allowedSwipeDirection == SwipeDirection.right) {
                    // swipe from left to right detected
                    return false;
                } else if (diffX < 0 && this.allowedSwipeDirection == SwipeDirection.left) {
                    // swipe from right to left detected
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Up, cancel and other actions, and moves with a diffX of 0, are let through.
        return true;
    }
}
