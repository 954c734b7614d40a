/*
 * Keeps two view references from a six-argument constructor: the second RelativeLayout becomes
 * contentLayout and the second TextView becomes contentText.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleTextBinding {
    public final RelativeLayout contentLayout;
    public final TextView contentText;

    public SimpleTextBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout2, TextView textView2, TextView textView3) {
        this.contentLayout = relativeLayout2;
        this.contentText = textView2;
    }
}
