/*
 * Wraps the views of the combo_adapter layout. inflate builds the view tree, checks four child
 * views by ID, and returns a binding that holds direct references to them. If a child is missing,
 * it throws and names the first ID it could not find. The root MaterialCardView ends up in
 * rootCard, cardView and parentLayout, which all refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.myapp.android.R;

public final class ComboAdapterBinding {
    public final MaterialCardView rootCard;
    public final TextView courseName;
    public final RoundedImageView icon;
    public final ImageView liveBlinker;
    public final MaterialCardView cardView;
    public final MaterialCardView parentLayout;
    public final TextView segmentInfo;

    /**
     * The first MaterialCardView argument goes only to rootCard. The second is stored in both
     * cardView and parentLayout, and inflate passes the root card for both.
     */
    public ComboAdapterBinding(MaterialCardView materialCardView, TextView textView, RoundedImageView roundedImageView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2) {
        this.rootCard = materialCardView;
        this.courseName = textView;
        this.icon = roundedImageView;
        this.liveBlinker = imageView;
        this.cardView = materialCardView2;
        this.parentLayout = materialCardView2;
        this.segmentInfo = textView2;
    }

    public static ComboAdapterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating without attaching and then calling addView keeps the returned View as the
        // layout root rather than the parent. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.combo_adapter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i tracks the ID being checked so the exception can name it. Example: if icon is missing,
        // i becomes R.id.icon and the message ends with that ID's full resource name.
        int i = R.id.course_name;
        TextView textView = (TextView) inflate.findViewById(R.id.course_name);
        if (textView != null) {
            RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(R.id.icon);
            if (roundedImageView != null) {
                ImageView imageView = (ImageView) inflate.findViewById(R.id.liveBlinker);
                if (imageView != null) {
                    // The cast assumes the layout's root element is a MaterialCardView; any other
                    // root throws ClassCastException here.
                    MaterialCardView materialCardView = (MaterialCardView) inflate;
                    TextView textView2 = (TextView) inflate.findViewById(R.id.segment_info);
                    if (textView2 != null) {
                        return new ComboAdapterBinding(materialCardView, textView, roundedImageView, imageView, materialCardView, textView2);
                    }
                    i = R.id.segment_info;
                } else {
                    i = R.id.liveBlinker;
                }
            } else {
                i = R.id.icon;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public MaterialCardView getRoot() {
        return rootCard;
    }
}
