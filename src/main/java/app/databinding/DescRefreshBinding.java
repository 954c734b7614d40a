/*
 * Binds a RelativeLayout root to typed fields for a description text, a second text and the layout
 * itself. bind checks four children in a fixed order and either builds the binding or throws,
 * naming the first child it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;

public final class DescRefreshBinding {

    public final TextView descText;

    public final RelativeLayout rootLayout;

    public final TextView refreshText;

    /** The whole area, shown as a screen's empty or failed state. */
    public final RelativeLayout emptyView;

    /**
     * The first layout goes to emptyView and the second to rootLayout. bind passes the same root
     * for both, so the two fields are one object. The ImageView is required by bind but not kept.
     */
    public DescRefreshBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout2, TextView textView2, TextView textView3) {
        this.descText = textView;
        this.rootLayout = relativeLayout2;
        this.refreshText = textView3;
        this.emptyView = relativeLayout;
    }

    public static DescRefreshBinding bind(View view) {
        String resourceName;
        // id is set before each lookup, so when a lookup returns null it holds the failing id. For
        // example, if R.id.image is absent, the exception names that resource.
        int id = R.id.desc;
        TextView textView = (TextView) view.findViewById(R.id.desc);
        if (textView != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            if (imageView != null) {
                // Throws ClassCastException if the root is not a RelativeLayout.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                id = R.id.refresh;
                TextView textView2 = (TextView) view.findViewById(R.id.refresh);
                if (textView2 != null) {
                    id = R.id.text;
                    TextView textView3 = (TextView) view.findViewById(R.id.text);
                    if (textView3 != null) {
                        return new DescRefreshBinding(relativeLayout, textView, imageView, relativeLayout, textView2, textView3);
                    }

                }

            }

        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
