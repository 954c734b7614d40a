/*
 * A linear gradient drawable that runs from startColor at the bottom to endColor at the top, with
 * a 5-pixel corner radius.
 */
package app.ui.gradient;

import android.graphics.drawable.GradientDrawable;

public final class RoundedGradientDrawable extends GradientDrawable {
    public RoundedGradientDrawable(int startColor, int endColor) {
        super(Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
        setCornerRadius(5f);
        setGradientType(GradientDrawable.LINEAR_GRADIENT);
        setGradientRadius(90f);
    }
}
