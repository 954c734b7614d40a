/*
 * Holds a list item's views: a root LinearLayout, an icon, a RelativeLayout container and a text
 * label, all stored as given. The layoutContainer argument is exposed as the container field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView text;

    public ItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                        @NonNull RelativeLayout layoutContainer,
                        @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
        this.container = layoutContainer;
        this.text = text;
    }

}
