/*
 * Gives each tab of the course-details TabLayout its title from a string array, then scrolls the
 * binding's viewPager to that tab with animation. Tab n gets tabArray[n], so the array must hold
 * an entry for every page the mediator configures, or ArrayIndexOutOfBoundsException is thrown. A
 * null array, binding or tab fails the parameter checks before the tab is touched.
 */
package app.courses.background;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.databinding.FragmentCourseDetailsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CourseTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabArray;
    public final FragmentCourseDetailsBinding binding;

    public CourseTabConfigurator(String[] tabArray, FragmentCourseDetailsBinding binding) {
        this.tabArray = tabArray;
        this.binding = binding;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int index) {
        String[] tabArray2 = this.tabArray;
        FragmentCourseDetailsBinding binding2 = this.binding;
        String isPurchased = CourseDetailsFragment.Companion.isPurchased();
        Intrinsics.checkNotNullParameter(tabArray2, "$tabArray");
        Intrinsics.checkNotNullParameter(binding2, "$this_with");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText((CharSequence) tabArray2[index]);
        binding2.viewPager.setCurrentItem(tab.getPosition(), true);
    }
}
