/*
 * Follows the advertisement ViewPager on HomeTabsFragment. On each page selection it writes a
 * one-based "current/total" counter into the banner position text. On scroll state changes it
 * enables the refresh layout only while the pager is idle.
 */
package app.subcat.dialog;

import androidx.viewpager.widget.ViewPager;

import com.myapp.android.databinding.FragmentTabsHomeBinding;

import com.myapp.android.model.theme.Advertisement;
import com.myapp.android.theme.fragment.HomeTabsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabsPagerListener implements ViewPager.OnPageChangeListener {
    public final List<Advertisement> advertisements;
    public final HomeTabsFragment fragment;

    public HomeTabsPagerListener(List<Advertisement> advertisements, HomeTabsFragment fragment) {

        this.advertisements = advertisements;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position starts at zero, so selecting the first of five advertisements shows "1/5"; the
        // total is read from the list on every call.
        String stringBuilder = new StringBuilder().append("").append(position + 1).append('/').append(this.advertisements.size()).toString();
        FragmentTabsHomeBinding binding = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        binding.bannerpos.setText(stringBuilder);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is the idle state, so refresh stays off while the pager is being dragged or is
        // settling.
        boolean isRefreshEnabled = state == 0;
        FragmentTabsHomeBinding binding = this.fragment.getBinding();
        // getBinding must be non-null here, or checkNotNull throws.
        Intrinsics.checkNotNull(binding);
        binding.refresh.setEnabled(isRefreshEnabled);
    }
}
