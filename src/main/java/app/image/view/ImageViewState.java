/*
 * A serializable snapshot of scale, orientation and a center point. The center is stored as two
 * floats, so later changes to the passed PointF don't reach it.
 */
package app.image.view;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {
    public final float centerX;
    public final float centerY;
    public final int orientation;
    public final float scale;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }
}
