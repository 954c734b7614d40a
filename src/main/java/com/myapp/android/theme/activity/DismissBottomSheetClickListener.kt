/*
 * Click handler that closes a bottom sheet by dismissing and then cancelling it.
 */
package com.myapp.android.theme.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissBottomSheetClickListener(
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.cancel()
    }
}
