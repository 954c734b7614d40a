/*
 * Supplies fragments to a ViewPager2 with a page count fixed at construction. When viewType is 1,
 * every page is a SummaryFragment. Otherwise page 0 is a ScoreCardFragment, page 1 a
 * ReviewFragment and any later page a SummaryFragment. Each fragment gets an empty argument
 * Bundle.
 */
package app.testseries.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.scorecard.ReviewFragment;
import app.scorecard.ScoreCardFragment;
import app.scorecard.SummaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TestPagerAdapter2 extends FragmentStateAdapter {

    public final int itemCount;
    public final int viewType;

    public TestPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, int itemCount, int viewType) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.itemCount = itemCount;
        this.viewType = viewType;
    }

    @Override
    public Fragment createFragment(int position) {

        // With viewType 1 the position is ignored, so an itemCount of 3 produces three
        // SummaryFragment pages.
        if (viewType == 1) {
            Fragment fragment = new SummaryFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        } else {
            // For example, with itemCount 3 and viewType 0 the pages are score card, review and
            // summary. Any viewType other than 1 takes this branch.
            switch (position) {
                case 0:
                {
                    Fragment fragment = new ScoreCardFragment();
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
                case 1:
                {
                    Fragment fragment = new ReviewFragment();
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
                default: {
                    Fragment fragment = new SummaryFragment();
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count never changes after construction, so changing the number of pages needs a new
        // adapter.
        return itemCount;
    }
}
