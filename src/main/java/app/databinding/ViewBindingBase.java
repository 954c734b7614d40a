/*
 * Shared parent of the image-and-label row bindings. It passes the data-binding arguments up to
 * PlainDataBinding and keeps the row, image and label views as final fields for its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Base of the image-and-label row bindings: the row, its image and its label.
 */
public abstract class ViewBindingBase extends PlainDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    protected ViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView imageView, LinearLayout rootLayout, TextView textView) {
        // bindingComponent, root and localFieldCount go to the superclass unchanged; this class
        // only stores the three views.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
