/*
 * Configures the instruction pager's tabs. Each tab is titled with the name of the tile at the
 * same position in the adapter's list. The pager is then moved, with smooth scrolling, to that
 * tab's position.
 */
package app.launcher;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class PagerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
  public final InstructionPopup.InstructionPagerAdapter adapter;

  public final ViewPager2 viewPager;

  public PagerTabConfigurator(InstructionPopup.InstructionPagerAdapter adapter, ViewPager2 viewPager) {
    this.adapter = adapter;
    this.viewPager = viewPager;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    // The position indexes the tile list directly, so a tab past the list's end throws an index
    // error.
    String name = this.adapter.getTilesInfoModel().get(position).getName();
    Intrinsics.checkNotNullExpressionValue(name, "tilelist[position].name");
    tab.setText(name);
    this.viewPager.setCurrentItem(tab.getPosition(), true);
  }
}
