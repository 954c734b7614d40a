/*
 * Scroller that stretches or shrinks scrolls started through the five-argument startScroll by
 * multiplying their duration by scaleFactor. For example, with scaleFactor 2.5 a 200 ms scroll
 * runs 500 ms; the product is truncated to an int.
 */
package app.ui.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    /**
     * The value 1.0 keeps the requested duration unchanged.
     */
    public double scaleFactor = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(
                startX, startY,     // start point
                dx, dy,             // delta
                (int) (duration * scaleFactor)  // duration scaled by scaleFactor
        );
    }
}
