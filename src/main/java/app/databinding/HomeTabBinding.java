/*
 * Inflates one home-screen tab whose root is an ElasticLayout and binds its inner RelativeLayout,
 * tab icon and tab title, storing the root twice, as rootLayout and elasticLayout. Children are
 * looked up in a fixed order, and the first missing one ends the search with an exception naming
 * its resource ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;
import com.skydoves.elasticviews.ElasticLayout;

public final class HomeTabBinding {
  @NonNull
  public final ElasticLayout rootLayout;

  @NonNull
  public final ElasticLayout elasticLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  public HomeTabBinding(@NonNull ElasticLayout rootView,
      @NonNull ElasticLayout elasticLayout, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootLayout = rootView;
    this.elasticLayout = elasticLayout;
    this.parentLayout = parentLayout;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the method controls attachment itself; parent supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_tabs_layout_pacific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast happens before any lookup, so a layout whose root is not an ElasticLayout fails
    // with ClassCastException rather than the missing-view exception.
    ElasticLayout elasticLayout = (ElasticLayout) root;
    int id;
    missingId: {
      id = R.id.parentRL;
      RelativeLayout parentRL = root.findViewById(R.id.parentRL);
      if (parentRL == null) {
        break missingId;
      }
      id = R.id.tabIV;
      ImageView tabIV = root.findViewById(R.id.tabIV);
      if (tabIV == null) {
        break missingId;
      }
      id = R.id.tabTitle;
      TextView tabTitle = root.findViewById(R.id.tabTitle);
      if (tabTitle == null) {
        break missingId;
      }

      return new HomeTabBinding((ElasticLayout) root, elasticLayout, parentRL, tabIV, tabTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
