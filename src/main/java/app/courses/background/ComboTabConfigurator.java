/*
 * Gives each tab of a TabLayoutMediator its title from a fixed string array, then moves the
 * binding's pager to that tab's position with smooth scrolling. Tab n gets tabArray[n], so the
 * array needs an entry for every page the mediator configures; otherwise
 * ArrayIndexOutOfBoundsException is thrown. A null array, binding or tab fails the parameter
 * checks before anything is set.
 */
package app.courses.background;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;

import app.databinding.TabbedPagerBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class ComboTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabArray;
    public final TabbedPagerBinding2 binding;

    public ComboTabConfigurator(String[] tabArray, TabbedPagerBinding2 binding) {
        this.tabArray = tabArray;
        this.binding = binding;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int index) {
        String[] tabArray2 = this.tabArray;
        TabbedPagerBinding2 binding2 = this.binding;
        String courseTitle = ComboCourseDetailsFragment.courseTitle;
        Intrinsics.checkNotNullParameter(tabArray2, "$tabArray");
        Intrinsics.checkNotNullParameter(binding2, "$this_with");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText((CharSequence) tabArray2[index]);
        binding2.pager.setCurrentItem(tab.getPosition(), true);
    }
}
