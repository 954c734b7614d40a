package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of a browse-by-mode home tab (layout home_tab_browse_by_mode); HomeTabsAdapter finds them
 * and builds this. The root RelativeLayout is also the clickable parentCard.
 */
public final class HomeTabBrowseByModeBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout parentCard;
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final TextView tabTitle;

    public HomeTabBrowseByModeBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout parentCard,
            @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
        this.root = root;
        this.parentCard = parentCard;
        this.tabIcon = tabIcon;
        this.tabTitle = tabTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
