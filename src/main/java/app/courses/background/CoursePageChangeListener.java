/*
 * A page-change callback for a ViewPager2 that takes the selected page index and does nothing with
 * it.
 */
package app.courses.background;

import androidx.viewpager2.widget.ViewPager2;

public final class CoursePageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int i) {
    }
}
