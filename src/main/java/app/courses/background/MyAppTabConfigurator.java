/*
 * Names each tab of a TabLayoutMediator after the tile at the same index in the adapter's tile
 * list, then moves the fragment's pager to that tab's position with animation. The text is read
 * from adapter.getTilelist() each time a tab is configured, so the list needs an entry for every
 * index, or get(index) throws IndexOutOfBoundsException.
 */
package app.courses.background;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.courses.fragment.MyAppSeconLayer;

import kotlin.jvm.internal.Intrinsics;

public final class MyAppTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MyAppSeconLayer.TileFragmentAdapter adapter;
    public final MyAppSeconLayer fragment;

    public MyAppTabConfigurator(MyAppSeconLayer.TileFragmentAdapter adapter, MyAppSeconLayer fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int index) {
        MyAppSeconLayer.TileFragmentAdapter adapter2 = this.adapter;
        MyAppSeconLayer fragment2 = this.fragment;
        int i = MyAppSeconLayer.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(adapter2, "$adapter");
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Tiles named "Videos" and "Notes" give tab 0 the text Videos and tab 1 the text Notes.
        tab.setText((CharSequence) adapter2.getTilelist().get(index).getTile_name());
        fragment2.getViewPager().setCurrentItem(tab.getPosition(), true);
    }
}
