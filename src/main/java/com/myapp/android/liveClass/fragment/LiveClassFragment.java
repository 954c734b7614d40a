/*
 * Shows live classes in a three-tab pager inside a fragment. The view is inflated once and bound
 * into a TabbedPagerBinding. onViewCreated then fills a LiveClassPagerAdapter with the ongoing,
 * upcoming and completed pages and links the pager to the tab strip through a TabLayoutMediator.
 * The adapter keeps page fragments and their titles in two parallel lists that the tab
 * configurator reads by position. onDestroy releases the adapter, the page callback and the
 * mediator, then drops the binding, so binding must still be set when it runs.
 */
package com.myapp.android.liveClass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.R;

import app.databinding.TabbedPagerBinding;
import app.liveclass.tab.LiveClassTabConfigurator;
import app.course.liveclasses.LiveClassFragment2;
import app.course.liveclasses.UpcomingClassesFragment;
import app.course.liveclasses.LiveClassesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveClassFragment extends Fragment {

    /**
     * Set on the first onCreateView and kept until onDestroy, so a later onCreateView returns the
     * same root view instead of inflating again.
     */
    public TabbedPagerBinding binding;
    /**
     * Created and attached in onViewCreated, then detached and cleared in onDestroy.
     */
    public TabLayoutMediator tabLayoutMediator;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public static final int defaultPosition = 0;

    public LiveClassFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            // The parent is null and attachToRoot is false, so the root is not added to container
            // here; the fragment manager attaches the returned view.
            View root = getLayoutInflater().inflate(R.layout.fragment_live_class, null, false);
            // Tracks the first required view that could not be found
            int missingId = R.id.materical_card_view;
            MaterialCardView cardView = root.findViewById(R.id.materical_card_view);
            if (cardView != null) {
                // Each successful lookup moves missingId on to the next view before looking it up.
                // If the card and pager are found but tab_layout is not, missingId ends as
                // R.id.tab_layout.
                missingId = R.id.pager;
                ViewPager2 pager = root.findViewById(R.id.pager);
                if (pager != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = root.findViewById(R.id.tab_layout);
                    if (tabLayout != null) {
                        // The root is cast to RelativeLayout, so the layout's top element must be
                        // a RelativeLayout or this throws ClassCastException.
                        binding = new TabbedPagerBinding((RelativeLayout) root, cardView, pager, tabLayout);
                    }
                }
            }
            // A null binding here means one of the three lookups returned null, and the message
            // carries that view's full resource name.
            if (binding == null) {
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding must still be non-null here, since onDestroy reaches the pager through it.
        binding.pager.setAdapter(null);

        if (pageChangeCallback != null) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        // Clean up TabLayoutMediator
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = null;

        // Nulled only after the steps above, which still need the pager; the next onCreateView
        // then inflates a fresh view.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCache.clear();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean userInputEnabled = true;
        // Lets users swipe between pages as well as tap tabs.
        binding.pager.setUserInputEnabled(userInputEnabled);

        int orientation = ViewPager2.ORIENTATION_HORIZONTAL;
        binding.pager.setOrientation(orientation);

        // Initialize the page change callback
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        };

       // The adapter is tied to this fragment, so page fragments live in this fragment's child
       // fragment manager and go away with it.
       LiveClassPagerAdapter adapter = new LiveClassPagerAdapter(this);

        // Pages go in display order: position 0 (defaultPosition) is ongoing, 1 is upcoming and 2
        // is completed. Each title lands at the same index as its fragment.
        LiveClassesFragment ongoingFragment = new LiveClassesFragment();
        String ongoingTitle = getResources().getString(R.string.ongoing);
        adapter.addFragment(ongoingFragment, ongoingTitle);

        UpcomingClassesFragment upcomingFragment = new UpcomingClassesFragment();
        String upcomingTitle = getResources().getString(R.string.upcoming);
        adapter.addFragment(upcomingFragment, upcomingTitle);

        LiveClassFragment2 completedFragment = new LiveClassFragment2();
        String completedTitle = getResources().getString(R.string.completed);
        adapter.addFragment(completedFragment, completedTitle);

        // The adapter must be set before attach, because TabLayoutMediator.attach throws if the
        // pager has no adapter; it then builds one tab per item, three here.
        binding.pager.setAdapter(adapter);

        tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.pager,
                new LiveClassTabConfigurator(adapter.titles, binding.pager)
        );

        tabLayoutMediator.attach();
    }

    /**
     * Serves page fragments that were built up front, rather than creating them on demand, and
     * keeps their titles alongside.
     */
    public static final class LiveClassPagerAdapter extends FragmentStateAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public LiveClassPagerAdapter(@NonNull FragmentActivity fm) {
            super(fm);
        }

        public LiveClassPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance stored at that position, not a new one. Position must be in
            // 0..size-1, or get throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        /**
         * Appends to both lists together, so titles.get(i) always labels fragments.get(i).
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }
    }

}
