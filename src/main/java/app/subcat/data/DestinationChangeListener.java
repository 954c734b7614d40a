/*
 * On each navigation change it reads the controller's current destination id and sets the
 * visibility of the share button and cart layout in the activity's binding, plus the buy-now view
 * on listing screens. Moving to course details, combo or any unlisted screen clears the activity's
 * selected addresses, while the purchase, combo course details and listing screens keep them. The
 * course details and combo screens also re-render activity.selectedCourse when it is set.
 */
package app.subcat.data;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.myapp.android.R;
import com.myapp.android.theme.activity.SubCatActivity;

// Shows or hides the share, cart and buy-now views for the current destination
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final SubCatActivity activity;

    public DestinationChangeListener(SubCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavDestination currentDestination = controller.getCurrentDestination();
        // The id is a boxed Integer, so a missing current destination gives null, which fails
        // every test and reaches the final branch.
        Integer id = currentDestination != null ? currentDestination.getId() : null;
        // The purchase screens hide share and cart but leave selectedAddresses untouched.
        if (id != null && (id == R.id.coursePurchaseFragment || id == R.id.cartPurchaseFragment)) {
            activity.binding.share.setVisibility(View.GONE);
            activity.binding.cartLayout.setVisibility(View.GONE);
        } else if (id != null && id == R.id.comboCourseDetailsFragment) {
            activity.binding.cartLayout.setVisibility(View.GONE);
            activity.binding.share.setVisibility(View.VISIBLE);
        } else if (id != null && (id == R.id.subCatCourseFragment || id == R.id.homeFragment || id == R.id.subcatFragment || id == R.id.searchCourseFragment)) {

            activity.binding.cartLayout.setVisibility(View.GONE);
            activity.binding.share.setVisibility(View.GONE);
            // Only the listing screens change mainBuyNow; every other branch leaves it in whatever
            // state it already had.
            activity.binding.purchaseLayout.mainBuyNow.setVisibility(View.GONE);

        } else if (id != null && id == R.id.courseDetailsFragment) {

            // Clearing before re-rendering means the details screen starts with no address chosen.
            activity.selectedAddresses.clear();

            activity.binding.cartLayout.setVisibility(View.GONE);
            // Share is hidden for batches (isBatch true) and shown otherwise.
            activity.binding.share.setVisibility(activity.isBatch ? View.GONE : View.VISIBLE);
            if (activity.selectedCourse != null)
                activity.showCourseDetails(activity.selectedCourse);

        }
        else if (id != null && id == R.id.comboFragment) {

            activity.selectedAddresses.clear();

            activity.binding.cartLayout.setVisibility(View.GONE);
            activity.binding.share.setVisibility(View.GONE);
            if (activity.selectedCourse != null)
                activity.showCourseDetails(activity.selectedCourse);

        } else if (id != null && id == R.id.comboCourseDetailsFragment) {

            activity.selectedAddresses.clear();

            if (!activity.isBatch) activity.binding.share.setVisibility(View.GONE);
            else activity.binding.share.setVisibility(View.GONE);
            activity.binding.cartLayout.setVisibility(View.GONE);


        } else {

            // Any other destination, including a null id, hides share and cart and drops the
            // selection.
            activity.selectedAddresses.clear();

            activity.binding.cartLayout.setVisibility(View.GONE);
            activity.binding.share.setVisibility(View.GONE);
        }
    }
}
