package com.github.dhaval2404.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.github.dhaval2404.colorpicker.model.ColorSwatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the dhaval2404 colorpicker's MaterialColorPickerDialog (the library is not served;
 * the first commit's com.cysania.colorpicker.ColorPickerView is an HSV square, not a swatch
 * picker): a dialog with a grid of the swatch's colours; a tap hands the colour and its "#rrggbb"
 * to the listener and closes the dialog. The default colour's square is outlined.
 */
public final class MaterialColorPickerDialog {

    public static final class Builder {
        private final Context context;
        private ColorSwatch swatch = ColorSwatch._300;
        private String defaultColor;
        private Function2<? super Integer, ? super String, Unit> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorSwatch(ColorSwatch swatch) {
            this.swatch = swatch;
            return this;
        }

        public Builder setDefaultColor(String color) {
            this.defaultColor = color;
            return this;
        }

        public Builder setColorListener(Function2<? super Integer, ? super String, Unit> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A tap on a square closes the dialog and hands its colour to the listener at once; the
         * library's dialog instead lets the user pick a colour and reports it only when the OK
         * button is pressed, with a Cancel button beside it.
         */
        public AlertDialog show() {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(4);
            int side = (int) (48 * context.getResources().getDisplayMetrics().density);
            AlertDialog dialog = new AlertDialog.Builder(context).setView(grid).create();
            for (String hex : swatch.colors) {
                View square = new View(context);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(hex));
                if (hex.equalsIgnoreCase(defaultColor)) {
                    shape.setStroke(side / 12, Color.DKGRAY);
                }
                square.setBackground(shape);
                square.setContentDescription(hex);
                square.setOnClickListener(new SwatchClickListener(dialog, listener, hex));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = side;
                params.height = side;
                params.setMargins(side / 6, side / 6, side / 6, side / 6);
                grid.addView(square, params);
            }
            dialog.show();
            return dialog;
        }
    }

    private static final class SwatchClickListener implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Function2<? super Integer, ? super String, Unit> listener;
        private final String hex;

        SwatchClickListener(AlertDialog dialog, Function2<? super Integer, ? super String, Unit> listener,
                String hex) {
            this.dialog = dialog;
            this.listener = listener;
            this.hex = hex;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            if (listener != null) {
                listener.invoke(Color.parseColor(hex), hex);
            }
        }
    }

    private MaterialColorPickerDialog() {
    }
}
