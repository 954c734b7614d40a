/*
 * Draws a colour square for one hue. A horizontal white-to-hue gradient is multiplied by a
 * vertical white-to-black gradient, so the top-left corner is white, the top-right corner is the
 * pure hue and the bottom edge is black. setHue writes the hue into hsv and invalidates, and
 * onDraw rebuilds both shaders from hsv and the measured size on each pass.
 */
package com.cysania.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    public Paint paint;
    public float[] hsv = {1.0f, 1.0f, 1.0f};
    public Shader verticalShader, hueShader;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
        }
        // Saturation and value stay at 1 unless hsv is changed elsewhere, so this is the
        // full-strength colour for hsv[0]; for example, hue 120 gives pure green.
        int baseHue = Color.HSVToColor(hsv);

        verticalShader = new LinearGradient(0f, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        hueShader = new LinearGradient(0f, 0f, getMeasuredWidth(), 0, Color.WHITE, baseHue, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(verticalShader, hueShader, PorterDuff.Mode.MULTIPLY);
        paint.setShader(shader);

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * The hue is in degrees, as Color.HSVToColor reads it (0 to 360), and the square only changes
     * on the next draw.
     */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
