/*
 * Holds the views of one browse-by-mode home tab as passed to the public constructor: the
 * RelativeLayout root, the parentCard RelativeLayout, tabIcon and tabTitle. It does no inflating
 * or lookup of its own, so whoever builds it must supply these views from the layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A browse-by-mode home tab (layout home_tab_browse_by_mode): the tapped card, its icon and title.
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

  public HomeTabBrowseByModeBinding(@NonNull final RelativeLayout root,
      @NonNull final RelativeLayout parentCard, @NonNull final ImageView tabIcon,
      @NonNull final TextView tabTitle) {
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
