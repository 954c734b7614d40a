package app.launcher;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Titles each tab from a fixed array; the array needs an entry for every tab position.
 */
public final class TestTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
  public final String[] tabTitles;

  public TestTabConfigurator(String[] tabTitles) {
    this.tabTitles = tabTitles;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    // A position past the array's end throws ArrayIndexOutOfBoundsException.
    tab.setText(this.tabTitles[position]);
  }
}
