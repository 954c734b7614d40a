/*
 * Looks up the nav host's first child fragment, then opens the "Purchase_Course" payment dialog
 * with transaction id "0". Both branches make the same call.
 */
package com.myapp.android.theme.activity

import com.myapp.android.home.fragment.ActiveCourseFragment

internal class CheckFragmentPurchaseCoroutine(private val activity: SubCatActivity) {
    fun execute() {
        // Returns null when the nav host is null; otherwise reads index 0, so the host must hold a
        // fragment.
        val navFragment =
            activity.navHostFragment?.childFragmentManager?.fragments?.get(0)
        if (navFragment is ActiveCourseFragment) {
            activity.showPaymentDialog(true, "0", "Purchase_Course", activity)
        } else {
            activity.showPaymentDialog(true, "0", "Purchase_Course", activity)
        }
    }
}
