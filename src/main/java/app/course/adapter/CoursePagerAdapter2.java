/*
 * Two-page ViewPager2 adapter: page 0 is a CourseSummaryFragment and page 1 is a
 * CourseOverviewFragment. Both are built from the same main and parent course ids held in the
 * final fields. FragmentStateAdapter calls createFragment whenever it needs a page, so each call
 * produces a new fragment instance.
 */
package app.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.courses.background.CourseOverviewFragment;
import app.course.background.CourseSummaryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CoursePagerAdapter2 extends FragmentStateAdapter {
    public final String mainCourseId;
    public final String parentCourseId;

    public CoursePagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, String mainCourseId, String parentCourseId) {
        super(fragmentManager, lifecycle);
        // The null checks run after super, so the fragment manager and lifecycle reach
        // FragmentStateAdapter before they are checked.
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at 2 and must stay in step with the branch in createFragment.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the overview fragment, so adding a page means changing
        // both this branch and the count.
        if (position == 0) {
            return CourseSummaryFragment.newInstance(this.mainCourseId, this.parentCourseId);
        }
        return CourseOverviewFragment.newInstance(this.mainCourseId, this.parentCourseId);
    }
}
