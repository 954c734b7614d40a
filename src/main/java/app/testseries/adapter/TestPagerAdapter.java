package app.testseries.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TestPagerAdapter extends FragmentStateAdapter {
    /**
     * Protected constructor, usable only by subclasses or this package. It passes null for both
     * superclass arguments.
     */
    protected TestPagerAdapter() {
        super(null, null);
    }
}
