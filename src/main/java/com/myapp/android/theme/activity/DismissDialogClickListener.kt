package com.myapp.android.theme.activity

import android.app.Dialog
import android.view.View

/**
 * Click handler that dismisses the given dialog, ignoring the clicked view.
 */
class DismissDialogClickListener(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
