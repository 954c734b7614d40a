/*
 * Supplies a two-page ViewPager2 source for one course. The first page shows the included content
 * and the second shows the overview, and both are built from the same pair of course ids.
 * FragmentStateAdapter calls createFragment when a page is needed, so both ids are fixed in the
 * constructor before any page exists.
 */
package app.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.courses.background.CourseIncludedFragment;
import app.courses.background.CourseOverviewFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CoursePagerAdapter extends FragmentStateAdapter {

  public final String mainCourseId;
  public final String parentCourseId;

  public CoursePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String mainCourseId,
      String parentCourseId) {
    super(fragmentManager, lifecycle);
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    Intrinsics.checkNotNullParameter(mainCourseId, "mainCourseId");
    Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");
    this.mainCourseId = mainCourseId;
    this.parentCourseId = parentCourseId;
  }

  @Override
  public int getItemCount() {
    // Fixed at two, so createFragment only receives positions 0 and 1.
    return 2;
  }

  @Override
  public Fragment createFragment(int position) {
    // Position 0 yields the included fragment and any other position yields the overview; both
    // receive the same main and parent course ids.
    return (position == 0) ? CourseIncludedFragment.newInstance(mainCourseId, parentCourseId) :
        CourseOverviewFragment.newInstance(mainCourseId, parentCourseId);
  }
}
