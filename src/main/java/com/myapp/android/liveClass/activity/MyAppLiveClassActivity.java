/*
 * Hosts a three-tab live-class screen in which a ViewPager2 shows ongoing, upcoming and completed
 * class fragments supplied by a TabPagerAdapter. A TabLayoutMediator links the TabLayout to the
 * pager, using a LiveClassTabConfigurator built from the adapter's titles. onCreate looks up and
 * stores the views, fills the adapter, attaches the mediator and wires the back image to finish
 * the activity. onDestroy then clears the adapter, unregisters the page callback and detaches the
 * mediator. The view fields are assigned in onCreate, and reading them earlier through their
 * checks throws an uninitialized-property exception. A small id-to-view map offers cached view
 * lookup.
 */
package com.myapp.android.liveClass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;


import app.liveclass.tab.LiveClassTabConfigurator;
import app.course.liveclasses.LiveClassFragment2;
import app.course.liveclasses.UpcomingClassesFragment;
import app.course.liveclasses.LiveClassesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import app.extensions.AppExtensions;

public final class MyAppLiveClassActivity extends MyAppBaseActivity {

    /**
     * The cache map is created at construction, so _$_findCachedViewById can be used before
     * onCreate runs.
     */
    public MyAppLiveClassActivity() {
        viewCache = new LinkedHashMap<>();

    }

    public static final int DEFAULT_POSITION = 0;
    /**
     * Keyed by view id. It is filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache;
    public ImageView imageBack;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Held in a field so onDestroy can pass it to unregisterOnPageChangeCallback.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Set to null in onDestroy after detach, so the null check there skips any later call.
     */
    public TabLayoutMediator tabLayoutMediator;

    /**
     * Returns the pager stored in onCreate. Before that the field is null, and Intrinsics throws
     * an uninitialized-property exception naming "viewPager", so callers never receive null.
     */
    public final ViewPager2 getViewPager() {
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            return viewPager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myapp_liveclass);
        View findViewById = findViewById(R.id.pager);
        // If the layout has no R.id.pager view, this throws at once with the expression text
        // instead of failing later at first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.pager)");
        ViewPager2 viewPager2 = (ViewPager2) findViewById;
        Intrinsics.checkNotNullParameter(viewPager2, "<set-?>");
        this.viewPager = viewPager2;
        View findViewById2 = findViewById(R.id.image_back);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.image_back)");
        ImageView imageView = (ImageView) findViewById2;
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageBack = imageView;
        // Lets the user swipe between tabs. The orientation value 0 below is ViewPager2's
        // horizontal orientation.
        getViewPager().setUserInputEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("revert_api", "");
        }
        getViewPager().setOrientation(0);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int innerposition) {
                String valueOf = String.valueOf(innerposition);
                Objects.requireNonNull(MyAppLiveClassActivity.this);
                Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
            }
        };
        View findViewById3 = findViewById(R.id.tab_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tab_layout)");
        TabLayout tabLayout = (TabLayout) findViewById3;
        Intrinsics.checkNotNullParameter(tabLayout, "<set-?>");
        this.tabLayout = tabLayout;
        // Fragments and titles are added in tab order: index 0 is ongoing, 1 is upcoming and 2 is
        // completed.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
        LiveClassesFragment liveClassesFragment = new LiveClassesFragment();
        String string = getResources().getString(R.string.ongoing);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.ongoing)");
        tabPagerAdapter.addFragment(liveClassesFragment, string);
        UpcomingClassesFragment UpcomingClassesFragment = new UpcomingClassesFragment();
        String string2 = getResources().getString(R.string.upcoming);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.upcoming)");
        tabPagerAdapter.addFragment(UpcomingClassesFragment, string2);
        LiveClassFragment2 completedPracticesFragment = new LiveClassFragment2();
        String string3 = getResources().getString(R.string.completed);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.completed)");
        tabPagerAdapter.addFragment(completedPracticesFragment, string3);
        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws if the pager has no adapter yet.
        getViewPager().setAdapter(tabPagerAdapter);
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        ViewPager2 viewPager22 = getViewPager();
        // Receives the same titles list the adapter filled, so tab labels follow adapter order.
        LiveClassTabConfigurator productsTabInitializer = new LiveClassTabConfigurator(tabPagerAdapter.titles, getViewPager());
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout2, viewPager22, productsTabInitializer);
        this.tabLayoutMediator = tabLayoutMediator;
        Intrinsics.checkNotNull(tabLayoutMediator);
        // Attaching creates one tab per adapter item and keeps the selected tab and the current
        // page in sync in both directions.
        tabLayoutMediator.attach();
        ImageView imageView2 = this.imageBack;
        if (imageView2 != null) {
            // Closes the screen when the back image is clicked
            final class BackClickCallback extends Lambda implements Function1 {
                BackClickCallback() {
                    super(1);
                }

                /**
                 * Ignores its view argument after the null check and finishes the activity,
                 * returning Unit as Function1 requires.
                 */
                @Override public Object invoke(Object obj) {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    MyAppLiveClassActivity.this.finish();
                    return Unit.INSTANCE;
                }
            }
            AppExtensions.setOnSafeClickListener(imageView2, 500, new BackClickCallback());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageBack");
            throw null;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Setting the adapter to null detaches TabPagerAdapter from the pager's RecyclerView,
        // which triggers its onDetachedFromRecyclerView.
        getViewPager().setAdapter(null);
        ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;
        if (callback != null) {
            ViewPager2 viewPager22 = getViewPager();
            // Drops the page change callback from the pager's callback list
            viewPager22.unregisterOnPageChangeCallback(callback);
        }
        // Detaching removes the listeners the mediator registered on the tab layout and the pager.
        TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        this.tabLayoutMediator = null;
    }


    /**
     * Keeps two parallel lists, fragments and titles. createFragment hands back the instance
     * already stored at a position instead of building a new one, and getItemCount is the size of
     * the fragments list.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "fm");
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
        }

        @Override
        public Fragment createFragment(int innerposition) {
            // Position 1 returns the UpcomingClassesFragment added second. A position outside 0 to
            // size-1 makes the list throw IndexOutOfBoundsException.
            return this.fragments.get(innerposition);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        /**
         * Both lists grow together, which keeps title i as the label for fragment i. A null
         * fragment or title is rejected before either list changes.
         */
        public final void addFragment(Fragment fragment, String str) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(str, "title");
            this.fragments.add(fragment);
            this.titles.add(str);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewDetachedFromWindow(FragmentViewHolder viewHolder) {
            FragmentViewHolder holder = (FragmentViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onViewDetachedFromWindow(holder);
        }
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Looks up the id in the map first. On a miss it falls back to findViewById and stores the
     * result only when it is non-null, so an id missing from the layout is searched again on every
     * call and returns null.
     */
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i2);
        if (view == null) {
            view = findViewById(i2);
            if (view != null) {
                map.put(i2, view);
            }
        }
        return view;
    }
}
