package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the footer views; the linear layout argument is not stored.
 */
public final class FooterBinding {

    public final TextView textLabel;

    public final HeaderLayoutBinding includeAudio;

    public final ImageView imageIcon;
    public final RelativeLayout rootView;

    /**
     * The included header binding is stored as includeAudio.
     */
    public FooterBinding(RelativeLayout relativeLayout, HeaderLayoutBinding headerLayoutBinding, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.includeAudio = headerLayoutBinding;
        this.imageIcon = imageView;
        this.textLabel = textView;
    }
}
