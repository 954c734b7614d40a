package app.liveclass.tab;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Names each live class tab from its host's titles (MyAppLiveClassActivity or LiveClassFragment)
 * and moves the host's pager to that tab.
 */
public final class LiveClassTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final List<String> titles;
    public final ViewPager2 pager;

    public LiveClassTabConfigurator(List<String> titles, ViewPager2 pager) {
        this.titles = titles;
        this.pager = pager;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
        // Moves the pager to this tab's index each time a tab is configured, so the
        // last tab configured ends up selected.
        pager.setCurrentItem(tab.getPosition(), true);
    }
}
