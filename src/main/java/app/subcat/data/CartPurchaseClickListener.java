/*
 * Click handler that opens the cart purchase screen from whichever screen is currently shown in
 * the activity's navigation host. It finds that screen among the nav host fragment's children,
 * then picks the navigation action whose start matches its type, because each action in the graph
 * leaves from one start screen. No arguments are passed with any of these actions.
 */
package app.subcat.data;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.myapp.android.R;
import com.myapp.android.courses.fragment.ComboFragment;
import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.courses.fragment.SubjectFragment;
import com.myapp.android.courses.fragment.TopicFragment;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.theme.fragment.HomeFragment;
import com.myapp.android.theme.fragment.SearchCourseFragment;
import com.myapp.android.theme.fragment.SubCatCourseFragment;
import com.myapp.android.theme.fragment.SubCatFragment;

import java.util.List;

public final class CartPurchaseClickListener implements View.OnClickListener {

    public final SubCatActivity activity;

    public CartPurchaseClickListener(SubCatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubCatActivity activity = this.activity;
        int defaultNotificationCode = SubCatActivity.defaultIndex;
        // If the nav host fragment is null, the screen stays null and no branch below matches, so
        // the click does nothing.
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

        // The type checks run in order and only the first match navigates; a screen of any type
        // not listed here leads to no navigation at all.
        if (fragment instanceof HomeFragment) {
            // Passing null as the arguments bundle means the destination receives no arguments.
            activity.getNavController().navigate(R.id.action_homeFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof SubCatFragment) {
            activity.getNavController().navigate(R.id.action_subcatFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof SubCatCourseFragment) {
            activity.getNavController().navigate(R.id.action_subCatCourseFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof CourseDetailsFragment) {
            activity.getNavController().navigate(R.id.action_courseDetailsFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof SearchCourseFragment) {
            activity.getNavController().navigate(R.id.action_searchCourseFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof ComboFragment) {
            activity.getNavController().navigate(R.id.action_comboFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof SubjectFragment) {
            activity.getNavController().navigate(R.id.action_subjectFragment_to_cartPurchaseFragment, null);
        } else if (fragment instanceof TopicFragment) {
            activity.getNavController().navigate(R.id.action_topicFragment_to_cartPurchaseFragment, null);
        }
    }

}
