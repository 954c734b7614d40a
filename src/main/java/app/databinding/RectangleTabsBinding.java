/*
 * Inflates rectangle_tabs and checks that its three tab children exist. It returns a binding whose
 * rootTab and elasticLayout both point to the ElasticLayout root. A missing child raises a
 * NullPointerException that names its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;
import com.skydoves.elasticviews.ElasticLayout;

public final class RectangleTabsBinding {
    public final ElasticLayout rootTab;
    public final ElasticLayout elasticLayout;
    public final RelativeLayout parentLayout;
    public final ImageView tabIcon;
    public final TextView tabTitle;

    public RectangleTabsBinding(ElasticLayout elasticLayout, ElasticLayout elasticLayout2, RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootTab = elasticLayout;
        this.elasticLayout = elasticLayout2;
        this.parentLayout = relativeLayout;
        this.tabIcon = imageView;
        this.tabTitle = textView;
    }

    public static RectangleTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the root, not viewGroup, is what gets cast below. A true z
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.rectangle_tabs, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The cast comes before any lookup, so a root that is not an ElasticLayout fails with
        // ClassCastException rather than the missing-view message.
        ElasticLayout elasticLayout = (ElasticLayout) inflate;
        // Starts at parentRL; tabIV and tabTitle are written only in the branch where their lookup
        // failed.
        int i = R.id.parentRL;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.parentRL);
        if (relativeLayout != null) {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.tabIV);
            if (imageView != null) {
                TextView textView = (TextView) inflate.findViewById(R.id.tabTitle);
                if (textView != null) {
                    return new RectangleTabsBinding(elasticLayout, elasticLayout, relativeLayout, imageView, textView);
                }
                i = R.id.tabTitle;
            } else {
                i = R.id.tabIV;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
