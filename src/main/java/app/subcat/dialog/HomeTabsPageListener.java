/*
 * Allows HomeTabsFragment's swipe-to-refresh only while its ViewPager is at rest; page scroll and
 * page selection events are ignored.
 */
package app.subcat.dialog;

import androidx.viewpager.widget.ViewPager;

import com.myapp.android.databinding.FragmentTabsHomeBinding;

import com.myapp.android.theme.fragment.HomeTabsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabsPageListener implements ViewPager.OnPageChangeListener {
    public final HomeTabsFragment fragment;

    public HomeTabsPageListener(HomeTabsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so refresh is turned off during dragging and
        // settling and a sideways swipe cannot also start a pull-to-refresh.
        boolean isRefreshEnabled = state == 0;
        FragmentTabsHomeBinding binding = this.fragment.getBinding();
        // Throws if the fragment's binding is null when a scroll state arrives.
        Intrinsics.checkNotNull(binding);
        binding.refresh.setEnabled(isRefreshEnabled);
    }
}
