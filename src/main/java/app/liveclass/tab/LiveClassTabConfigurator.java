package app.liveclass.tab;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.liveClass.activity.MyAppLiveClassActivity;

// Custom TabConfigurationStrategy implementation
public final class LiveClassTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final MyAppLiveClassActivity.TabPagerAdapter adapter;
    public final MyAppLiveClassActivity activity;

    public LiveClassTabConfigurator(MyAppLiveClassActivity.TabPagerAdapter adapter, MyAppLiveClassActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(adapter.titles.get(position));
        // Moves the activity's pager to this tab's index each time a tab is configured, so the
        // last tab configured ends up selected.
        activity.getViewPager().setCurrentItem(tab.getPosition(), true);
    }
}
