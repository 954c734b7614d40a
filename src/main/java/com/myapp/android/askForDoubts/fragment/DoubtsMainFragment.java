/*
 * Hosts the doubts screen: a horizontal strip of subjects parsed from SocialLinks.subjectsJson and
 * a two-tab pager holding AllDoubtsFragment and MyDoubtsFragment. Subject clicks arrive through
 * onClickItem and are forwarded to doubtActionEvents, which tab selection points at the selected
 * tab's fragment, starting with all doubts. The fab, pull-to-refresh and touch handling are
 * delegated to listener objects built with this fragment. Adapters are created only when null, so
 * a recreated view keeps the subjects and pager of the same instance.
 */
package com.myapp.android.askForDoubts.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.askForDoubts.adapter.FilterItemAdapter;
import com.myapp.android.askForDoubts.interfaces.DoubtActionEvents;
import com.myapp.android.askForDoubts.model.SubjectListItem;
import com.myapp.android.theme.activity.SubCatActivity;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.doubts.listeners.AskDoubtClickListener;
import app.doubts.listeners.DoubtsRefreshListener;
import app.doubts.listeners.DoubtsTouchListener;
import app.databinding.MainTabsBinding;
import app.validity.SocialLinks;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoubtsMainFragment extends Fragment implements FilterItemAdapter.ClickItem {

    public FilterItemAdapter filterItemAdapter;
    public DoubtPagerAdapter adapter;
    public MainTabsBinding binding;
    /**
     * Receiver of subject filter clicks; set to the all-doubts tab at pager setup and switched on
     * every tab selection.
     */
    public DoubtActionEvents doubtActionEvents;
    public List<SubjectListItem> subjectListItems;
    public AllDoubtsFragment allDoubtsFragment;
    public MyDoubtsFragment myDoubtsFragment;

    public static DoubtsMainFragment newInstance() {
        return new DoubtsMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = MainTabsBinding.bind(inflater.inflate(R.layout.fragment_doubts_main, container, false));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is kept across view recreation and dropped only when the fragment itself is
        // destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (filterItemAdapter == null) {
            setSubject();
        }
        if (adapter == null) {
            setupViewPager();
        }

        // set Toolbar Title
        ((SubCatActivity) requireActivity()).setToolbarTitle("Doubts");
        // The pager and the subject strip each get their own touch listener of the same type,
        // built with this fragment.
        setTouchOnPullRefresh(binding.pager);
        setTouchOnPullRefresh(binding.recyclerView);

        // Fab button click
        binding.fab.setOnClickListener(new AskDoubtClickListener(this));

        // pull to refresh
        binding.swipeRefresh.setOnRefreshListener(new DoubtsRefreshListener(this));

        // on tab selected listener
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the all-doubts fragment because it is added to the pager first; any
                // other tab maps to my doubts.
                if (tab.getPosition() == 0) {
                    setActionCallbackEvents(allDoubtsFragment);

                } else {
                    setActionCallbackEvents(myDoubtsFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    // intialize Adapter for Recycler View
    private void setItemAdapter(List<SubjectListItem> subjectListItemList) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports clicks to this fragment through setCallback, and they reach the tabs
        // via onClickItem.
        filterItemAdapter = new FilterItemAdapter(subjectListItemList, getActivity());
        filterItemAdapter.setCallback(this);
        binding.recyclerView.setAdapter(filterItemAdapter);
    }

    // set subject list
    private void setSubject() {
        // The subject strip stays hidden unless the stored JSON has a non-empty "subjects" array;
        // an empty string skips parsing. Malformed JSON or a missing "subjects" key surfaces as a
        // RuntimeException.
        binding.contentLayout.setVisibility(View.GONE);
        if (!SocialLinks.subjectsJson.isEmpty()) {
            try {
                JSONObject jobject = new JSONObject(SocialLinks.subjectsJson);
                JSONArray jsonArray = jobject.getJSONArray("subjects");
                // Guava's TypeToken is used here only to obtain the List<SubjectListItem> type
                // that Gson needs for the generic list.
                Type type = new TypeToken<List<SubjectListItem>>() {
                }.getType();
                subjectListItems = new Gson().fromJson(jsonArray.toString(), type);
                if (subjectListItems != null && subjectListItems.size() > 0) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    setItemAdapter(subjectListItems);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // touch event on parent pull to refresh
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchOnPullRefresh(View view) {
        view.setOnTouchListener(new DoubtsTouchListener(this));
    }

    // All Doubts and My Doubts viewPager
    private void setupViewPager() {
        // A fresh pair is made first and kept only when the child manager holds no instance of
        // that type.
        adapter = new DoubtPagerAdapter(getChildFragmentManager());
        allDoubtsFragment = AllDoubtsFragment.newInstance();
        myDoubtsFragment = MyDoubtsFragment.newInstance();
        // Reuse the tab fragments restored by the child fragment manager, so that filter clicks
        // reach the fragments the pager shows.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof AllDoubtsFragment) {
                allDoubtsFragment = (AllDoubtsFragment) restored;
            } else if (restored instanceof MyDoubtsFragment) {
                myDoubtsFragment = (MyDoubtsFragment) restored;
            }
        }
        // All doubts is the click target until a tab is selected.
        setActionCallbackEvents(allDoubtsFragment);
        // The order of addFragment fixes tab positions: all doubts at 0, my doubts at 1.
        adapter.addFragment(allDoubtsFragment, "All Doubts");
        adapter.addFragment(myDoubtsFragment, "My Doubts");

        binding.pager.setAdapter(adapter);
        // Tab titles come from getPageTitle.
        binding.tabs.setupWithViewPager(binding.pager);
    }

    public void setActionCallbackEvents(DoubtActionEvents doubtActionEvents) {
        this.doubtActionEvents = doubtActionEvents;
    }

    @Override
    public void onClickItem(int pos, SubjectListItem subjectListItem) {

        // Clicks are dropped while no target is set.
        if (doubtActionEvents != null) {
            doubtActionEvents.clickOnFilterItem(pos, subjectListItem);
        }
    }


    // Adapter for All Doubts and My Doubts fragment
    public static class DoubtPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public DoubtPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * The count is the number of added fragments, two after setupViewPager.
         */
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * destroyItem and instantiateItem only delegate to FragmentStatePagerAdapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
