/*
 * Labels each tab of LiveClassFragment's tab layout with the title at the same position in the
 * pager adapter's titles, then moves the fragment's pager to that tab. titles must hold an entry
 * for every position the mediator asks for, and the fragment's binding is read afresh on each
 * call.
 */
package app.course.liveclasses;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.liveClass.fragment.LiveClassFragment;

import app.databinding.TabbedPagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final LiveClassFragment.LiveClassPagerAdapter adapter;
    public final LiveClassFragment fragment;

    public LiveClassTabConfigurator(LiveClassFragment.LiveClassPagerAdapter adapter, LiveClassFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(adapter.titles.get(position));
        TabbedPagerBinding binding = fragment.binding;
        // Throws if fragment.binding is null when a tab is configured.
        Intrinsics.checkNotNull(binding);
        // The true argument makes ViewPager2 scroll smoothly to the tab's position.
        binding.pager.setCurrentItem(tab.getPosition(), true);
    }
}
