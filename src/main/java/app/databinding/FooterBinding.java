/*
 * Inflates the footer layout and exposes its root RelativeLayout, label text, icon and a nested
 * binding for the included header block.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;

public final class FooterBinding {

    public final TextView textLabel;

    public final HeaderLayoutBinding includeAudio;

    public final ImageView imageIcon;
    public final RelativeLayout rootView;

    public FooterBinding(RelativeLayout relativeLayout, HeaderLayoutBinding headerLayoutBinding, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.includeAudio = headerLayoutBinding;
        this.imageIcon = imageView;
        this.textLabel = textView;
    }

    /** The study screens' host (layout footer): the title bar, the header and the nav host. */
    public static FooterBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the detached root of the layout is returned,
        // and the caller must add it to a window or parent.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.footer, null, false);
        // The labelBar LinearLayout is looked up and passed but not stored. No lookup here is
        // null-checked, so a missing id reaches HeaderLayoutBinding.bind or a field as null.
        return new FooterBinding(root, HeaderLayoutBinding.bind(root.findViewById(R.id.includeAudio)),
                root.findViewById(R.id.imageIcon), root.findViewById(R.id.labelBar),
                root.findViewById(R.id.textLabel));
    }
}
