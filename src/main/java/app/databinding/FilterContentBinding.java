package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The filter panel's nested content row.
 */
public final class FilterContentBinding {
    @NonNull
    public final View root;

    /**
     * Holds only the root; there is no inflate or bind here.
     */
    public FilterContentBinding(@NonNull final View root) {
        this.root = root;
    }
}
