/*
 * Opens the "Purchase_Course" payment dialog using the activity's current postTransactionId value.
 */
package com.myapp.android.theme.activity

internal class PurchaseCourseDelayedAction(private val activity: SubCatActivity) {
    fun execute() {
        activity.showPaymentDialog(
            true, activity.postTransactionId, "Purchase_Course",
            activity
        )
    }
}
