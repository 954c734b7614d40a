package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of one drawer row (layout left_menu_item); LeftMenuAdapter finds them and builds this.
 * The root LinearLayout is also the clickable leftItem.
 */
public final class LeftMenuItemBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView iconIV;
    @NonNull
    public final LinearLayout leftItem;
    @NonNull
    public final TextView nameTV;

    /**
     * root and leftItem may be the same LinearLayout. A click listener on either one then covers
     * the whole row.
     */
    public LeftMenuItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconIV,
            @NonNull LinearLayout leftItem, @NonNull TextView nameTV) {
        this.root = root;
        this.iconIV = iconIV;
        this.leftItem = leftItem;
        this.nameTV = nameTV;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
