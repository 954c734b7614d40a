package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

/**
 * Holds the views of the tabbed pager screen (layout fragment_combo_course_details); it only
 * stores the references.
 */
public final class TabbedPagerBinding2 {
  public final RelativeLayout topLayout;

  public final RelativeLayout mainTabsLayout;

  public final ImageView iconImage;

  public final TextView tabTitleText;

  public final ImageView badgeImage;

  public final RelativeLayout bottomLayout;

  public final LinearLayout midLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  public final DescRefreshBinding toolbarInclude;

  public TabbedPagerBinding2(RelativeLayout topLayout, RelativeLayout mainTabsLayout,
      ImageView iconImage, TextView tabTitleText, ImageView badgeImage,
      RelativeLayout bottomLayout, LinearLayout midLayout, TabLayout tabLayout,
      ViewPager2 pager, DescRefreshBinding toolbarInclude) {
    this.topLayout = topLayout;
    this.mainTabsLayout = mainTabsLayout;
    this.iconImage = iconImage;
    this.tabTitleText = tabTitleText;
    this.badgeImage = badgeImage;
    this.bottomLayout = bottomLayout;
    this.midLayout = midLayout;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.toolbarInclude = toolbarInclude;
  }

  public static TabbedPagerBinding2 bind(View root) {
    return new TabbedPagerBinding2((RelativeLayout) root,
        (RelativeLayout) root.findViewById(R.id.mainTabsLayout),
        (ImageView) root.findViewById(R.id.iconImage),
        (TextView) root.findViewById(R.id.tabTitleText),
        (ImageView) root.findViewById(R.id.badgeImage),
        (RelativeLayout) root.findViewById(R.id.bottomLayout),
        (LinearLayout) root.findViewById(R.id.midLayout),
        (TabLayout) root.findViewById(R.id.tabLayout),
        (ViewPager2) root.findViewById(R.id.pager),
        DescRefreshBinding.bind(root.findViewById(R.id.toolbarInclude)));
  }
}
