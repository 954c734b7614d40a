package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the tabbed pager screen; it only stores the references.
 */
public final class TabbedPagerBinding2 {
  public final ViewPager2 contentPager;

  public final ImageView contentTabsToolbarIcon;

  public final ImageView iconCopy;

  public final RelativeLayout mainTabsLayout;

  public final RelativeLayout midLayout;

  public final TabLayout tabLayout;

  public final TextView tvInviteFriend;

  public final DescRefreshBinding upsTabBar;

  public final RelativeLayout upsTabLayout;

  /**
   * cardView and toolbarLayout are accepted but have no field.
   */
  public TabbedPagerBinding2(RelativeLayout rootView, CardView cardView,
      RelativeLayout mainTabsLayout, ImageView iconCopy,
      RelativeLayout toolbarLayout, DescRefreshBinding upsTabBar,
      RelativeLayout upsTabLayout, ImageView contentTabsToolbarIcon,
      TabLayout tabLayout, TextView tvInviteFriend,
      ViewPager2 contentPager) {
    // The root view is exposed as midLayout.
    this.midLayout = rootView;
    this.mainTabsLayout = mainTabsLayout;
    this.iconCopy = iconCopy;
    this.upsTabBar = upsTabBar;
    this.upsTabLayout = upsTabLayout;
    this.contentTabsToolbarIcon = contentTabsToolbarIcon;
    this.tabLayout = tabLayout;
    this.tvInviteFriend = tvInviteFriend;
    this.contentPager = contentPager;
  }
}
