/*
 * When the address dialog is cancelled, it closes the dialog and passes the first selected
 * address, or null when none is selected, to the first child of the activity's nav host fragment,
 * but only if that child is a CoursePurchaseFragment.
 */
package app.subcat.data;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.myapp.android.courses.fragment.CoursePurchaseFragment;
import com.myapp.android.theme.activity.SubCatActivity;

// Address dialog cancelled: hands the selected address, if any, to the purchase screen
public final class CancelPurchaseListener implements DialogInterface.OnCancelListener {
    public final SubCatActivity activity;

    public CancelPurchaseListener(SubCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Fragment currentFragment = null;
        if (activity.navHostFragment != null) {
            currentFragment = activity.navHostFragment.getChildFragmentManager().getFragments().get(0);
        }

        // Both branches close the dialog the same way and differ only in the address they pass;
        // with several selections, only index 0 is shown.
        if (!activity.selectedAddresses.isEmpty()) {
            dialog.dismiss();
            dialog.cancel();
            if (currentFragment instanceof CoursePurchaseFragment) {
                ((CoursePurchaseFragment) currentFragment).showAddress(activity.selectedAddresses.get(0).getAddress());
            }
        } else {
            dialog.dismiss();
            dialog.cancel();
            if (currentFragment instanceof CoursePurchaseFragment) {
                ((CoursePurchaseFragment) currentFragment).showAddress(null);
            }
        }
    }
}
