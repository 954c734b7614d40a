/*
 * Click handler that acts on the course details screen currently shown in the activity's
 * navigation host. It takes that screen from the nav host's child fragments and, by its type, asks
 * a single course details screen to log a course view or a combo course details screen to share
 * its course.
 */
package app.subcat.data;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.theme.activity.SubCatActivity;

import java.util.List;

public final class CourseDetailsClickListener implements View.OnClickListener {

    public final SubCatActivity activity;

    public CourseDetailsClickListener(SubCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubCatActivity activity = this.activity;
        int defaultNotificationCode = SubCatActivity.defaultIndex;
        // A null nav host leaves the screen null, so neither branch runs and the click has no
        // effect.
        Fragment navHostFragment = activity.navHostFragment;
        FragmentManager childFragmentManager;
        List<Fragment> fragments;
        Fragment fragment;
        // The first child of the nav host is the currently shown screen
        if (navHostFragment != null && (childFragmentManager = navHostFragment.getChildFragmentManager()) != null
                && (fragments = childFragmentManager.getFragments()) != null) {
            fragment = fragments.get(0);
        } else {
            fragment = null;
        }

        if (fragment instanceof CourseDetailsFragment) {
            ((CourseDetailsFragment) fragment).logCourseView();
        } else if (fragment instanceof ComboCourseDetailsFragment) {
            ((ComboCourseDetailsFragment) fragment).shareCourse();
        }

    }

}
