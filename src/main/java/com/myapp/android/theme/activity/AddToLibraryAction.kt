/*
 * Opens the payment dialog for adding to library, transaction "0".
 */
package com.myapp.android.theme.activity

internal class AddToLibraryAction(private val activity: SubCatActivity) {
    fun execute() {
        activity.showPaymentDialog(true, "0", "add_to_library", activity)
    }
}
