/*
 * Expands a BottomSheetDialog fully as soon as it is shown; being a stateless object, it can serve
 * any number of dialogs.
 */
package app.subcat.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

                    object ExpandBottomSheetListener : DialogInterface.OnShowListener {
                        override fun onShow(dialog: DialogInterface) {
                            val d = dialog as BottomSheetDialog

                            // This throws if the dialog lacks a design_bottom_sheet view.
                            val bottomSheet = d.findViewById<View>(com.myapp.android.R.id.design_bottom_sheet) as FrameLayout?
                            BottomSheetBehavior.from(bottomSheet!!)
                                .setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }
