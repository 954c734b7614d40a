/*
 * Opens a bottom sheet dialog fully expanded as soon as it appears, by taking the dialog's
 * design_bottom_sheet frame and setting its behavior to STATE_EXPANDED.
 */
package app.launcher

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.R

object SolutionBottomSheetListener: DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // Only works on a BottomSheetDialog whose layout has that frame; the cast and the !! both
        // throw otherwise.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
