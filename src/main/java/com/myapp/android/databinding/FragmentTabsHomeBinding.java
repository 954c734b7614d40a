/*
 * Holds typed references to the home dashboard's views, so the fragment can fill the greeting,
 * banners, tab grid, quick cards and course list and toggle the no-data block. inflate creates the
 * layout with no parent and passes it to bind. bind's constructor treats the root as the
 * SwipeRefreshLayout and resolves every other view by id once.
 */
package com.myapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.android.R;
import com.myapp.android.courses.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.databinding.NoDataBinding;

/**
 * View binding of fragment_tabs_home, the home dashboard: greeting, the two banner pagers with
 * their dots and counter, the tab grid, the quick cards, popular courses and the no-data block.
 */
public final class FragmentTabsHomeBinding {
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final LinearLayout visibleLayout;
    @NonNull
    public final View topBg;
    @NonNull
    public final TextView morning;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ConstraintLayout constraintBanner;
    @NonNull
    public final AutoScrollViewPager viewPager;
    @NonNull
    public final RelativeLayout dotRelativeLayout;
    @NonNull
    public final DotsIndicator dot1;
    @NonNull
    public final TextView bannerpos;
    @Nullable
    public final CardView mainCatListCardView;
    @Nullable
    public final LinearLayout mainCatListLayout;
    @NonNull
    public final RecyclerView mainCatList;
    /**
     * myAccess, like btnShareNow, rlContactUs and rlWhatsApp, is typed as plain View, so callers
     * get only View methods such as setVisibility and setOnClickListener without a cast.
     */
    @NonNull
    public final View myAccess;
    @NonNull
    public final CardView myLibrary;
    @NonNull
    public final CardView liveclass;
    @NonNull
    public final CardView myDownloadCV;
    @NonNull
    public final CardView livetest;
    @NonNull
    public final LinearLayout homeCourseLayout;
    @NonNull
    public final RecyclerView mainCourseList;
    @NonNull
    public final ConstraintLayout constraintBottombanner;
    @NonNull
    public final AutoScrollViewPager bottomViewPager;
    @NonNull
    public final CardView cvShareApp;
    @NonNull
    public final View btnShareNow;
    @NonNull
    public final CardView cvContactUsApp;
    @NonNull
    public final View rlContactUs;
    @NonNull
    public final View rlWhatsApp;
    @NonNull
    public final NoDataBinding noDataFoundLayout;

    /**
     * root must be the layout's SwipeRefreshLayout root; it becomes refresh, it is what getRoot
     * returns, and every lookup below searches its subtree.
     */
    private FragmentTabsHomeBinding(@NonNull View root) {
        refresh = (SwipeRefreshLayout) root;
        visibleLayout = root.findViewById(R.id.visibleLayout);
        topBg = root.findViewById(R.id.topBg);
        morning = root.findViewById(R.id.morning);
        userName = root.findViewById(R.id.userName);
        constraintBanner = root.findViewById(R.id.constraintBanner);
        viewPager = root.findViewById(R.id.viewPager);
        dotRelativeLayout = root.findViewById(R.id.dotRelativeLayout);
        dot1 = root.findViewById(R.id.dot1);
        bannerpos = root.findViewById(R.id.bannerpos);
        mainCatListCardView = root.findViewById(R.id.mainCatListCardView);
        mainCatListLayout = root.findViewById(R.id.mainCatListLayout);
        mainCatList = root.findViewById(R.id.mainCatList);
        myAccess = root.findViewById(R.id.myAccess);
        myLibrary = root.findViewById(R.id.myLibrary);
        liveclass = root.findViewById(R.id.liveclass);
        myDownloadCV = root.findViewById(R.id.myDownloadCV);
        livetest = root.findViewById(R.id.livetest);
        homeCourseLayout = root.findViewById(R.id.homeCourseLayout);
        mainCourseList = root.findViewById(R.id.mainCourseList);
        constraintBottombanner = root.findViewById(R.id.constraintBottombanner);
        bottomViewPager = root.findViewById(R.id.bottomViewPager);
        cvShareApp = root.findViewById(R.id.cvShareApp);
        btnShareNow = root.findViewById(R.id.btnShareNow);
        cvContactUsApp = root.findViewById(R.id.cvContactUsApp);
        rlContactUs = root.findViewById(R.id.rlContactUs);
        rlWhatsApp = root.findViewById(R.id.rlWhatsApp);
        // The included no-data layout gets its own NoDataBinding, reached through
        // noDataFoundLayout rather than through separate fields here.
        noDataFoundLayout = NoDataBinding.bind(root.findViewById(R.id.noDataFoundLayout));
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return refresh;
    }

    /**
     * Inflating with a null parent and attachToParent false returns the new root unattached. The
     * root's XML layout parameters are not applied until a container adds it, for example when a
     * fragment returns getRoot from onCreateView.
     */
    @NonNull
    public static FragmentTabsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_tabs_home, null, false));
    }

    /**
     * bind works on any already inflated fragment_tabs_home root without inflating it again.
     */
    @NonNull
    public static FragmentTabsHomeBinding bind(@NonNull View rootView) {
        return new FragmentTabsHomeBinding(rootView);
    }
}
