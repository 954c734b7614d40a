/*
 * Tab setup strategy for the live-test pager, given to a TabLayoutMediator. For each tab it is
 * asked to configure, it takes the label from the pager adapter's titles list and moves the view
 * pager to the tab's position with smooth scrolling.
 */
package app.livetest.listener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final MyAppLiveTestActivity.LiveTestPagerAdapter adapter;

    public final MyAppLiveTestActivity activity;

    public TabConfigurator(MyAppLiveTestActivity.LiveTestPagerAdapter liveTestPagerAdapter, MyAppLiveTestActivity myAppLiveTestActivity) {
        this.adapter = liveTestPagerAdapter;
        this.activity = myAppLiveTestActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MyAppLiveTestActivity.LiveTestPagerAdapter adapter = this.adapter;
        MyAppLiveTestActivity liveTestActivity = this.activity;
        int i2 = MyAppLiveTestActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(liveTestActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The titles list needs an entry for every pager position; otherwise this get throws
        // IndexOutOfBoundsException.
        tab.setText(adapter.titles.get(i));
        liveTestActivity.getViewPager().setCurrentItem(tab.getPosition(), true);
    }
}
