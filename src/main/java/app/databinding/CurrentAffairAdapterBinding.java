/*
 * Inflates one current-affairs row, looks up its thumbnail, title and date views by id, and holds
 * them with the RelativeLayout root that getRoot returns. inflate is the only way to build an
 * instance, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.android.R;

/** One current-affairs row (layout current_affair_adapter): thumbnail, title and date. */
public final class CurrentAffairAdapterBinding {
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    private CurrentAffairAdapterBinding(@NonNull RelativeLayout parentLayout, @NonNull ImageView thumbnail,
            @NonNull TextView titleText, @NonNull TextView dateText) {
        this.parentLayout = parentLayout;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return parentLayout;
    }

    @NonNull
    public static CurrentAffairAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The cast below needs view to be the row's RelativeLayout root. LayoutInflater.inflate
        // returns the inflated row itself when attachToParent is false, and the parent when it is
        // true.
        View view = inflater.inflate(R.layout.current_affair_adapter, parent, attachToParent);
        // findViewById returns null for an id the layout lacks, so thumbnail, titleText and
        // dateText must exist in current_affair_adapter for the @NonNull fields to hold.
        return new CurrentAffairAdapterBinding((RelativeLayout) view, view.findViewById(R.id.thumbnail),
                view.findViewById(R.id.titleText), view.findViewById(R.id.dateText));
    }
}
