package app.testseries.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TestPagerAdapter extends FragmentStateAdapter {
    /**
     * Protected constructor, usable only by subclasses or this package. It passes null for both
     * superclass arguments.
     */
    protected TestPagerAdapter() {
        super(null, null);
    }

    /** No pages: CreateTestSeries shows its questions one at a time, without a pager. */
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public Fragment createFragment(int position) {
        throw new IndexOutOfBoundsException("no page " + position);
    }
}
