/*
 * Wraps a tabbed screen's views: header layouts with an icon, title and badge, a TabLayout, a
 * ViewPager2 and an included toolbar. bind resolves each child by id from a root that is already
 * inflated and hands them, with the root itself, to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.myapp.android.R;

import app.util.ViewUtils;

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
    // The returned array is read by position, so views[0] must correspond to R.id.mainTabsLayout
    // and views[8] to R.id.toolbarInclude. Adding an id means shifting every later index and cast.
    View[] views = ViewUtils.requireViews(root, R.id.mainTabsLayout, R.id.iconImage, R.id.tabTitleText,
        R.id.badgeImage, R.id.bottomLayout, R.id.midLayout, R.id.tabLayout, R.id.pager,
        R.id.toolbarInclude);
    // The root is cast to RelativeLayout and becomes topLayout. The included toolbar view is
    // wrapped in its own DescRefreshBinding rather than stored as a raw view.
    return new TabbedPagerBinding2((RelativeLayout) root, (RelativeLayout) views[0],
        (ImageView) views[1], (TextView) views[2], (ImageView) views[3], (RelativeLayout) views[4],
        (LinearLayout) views[5], (TabLayout) views[6], (ViewPager2) views[7],
        DescRefreshBinding.bind(views[8]));
  }
}
