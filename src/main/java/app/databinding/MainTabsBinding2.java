/*
 * Holds the views of a tabbed screen, all passed in by the caller: a toolbar binding, a toolbar
 * icon, a TabLayout and a ViewPager2 with their containers, and a title text.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding2 {

    public final ToolbarBinding includeBar;

    public final ImageView toolbarIcon;

    public final RelativeLayout tabsContainer;

    public final TabLayout tabLayout;

    public final RelativeLayout bottomContainer;

    public final ViewPager2 viewPager;
    public final RelativeLayout rootView;

    /**
     * Of the twelve arguments, eight are kept. The second and third layouts, the Toolbar and the
     * second TextView are accepted but not stored.
     */
    public MainTabsBinding2(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, RelativeLayout relativeLayout3, ToolbarBinding toolbarBinding, RelativeLayout relativeLayout4, ViewPager2 viewPager2, RelativeLayout relativeLayout5, TabLayout tabLayout2, Toolbar toolbar, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.toolbarIcon = imageView;
        this.includeBar = toolbarBinding;
        this.tabsContainer = relativeLayout4;
        this.viewPager = viewPager2;
        this.bottomContainer = relativeLayout5;
        this.tabLayout = tabLayout2;
        this.titleText = textView;
    }

    /**
     * Declared after the constructor yet still final. Java only requires the constructor to assign
     * it exactly once, which it does.
     */
    public final TextView titleText;
}
