/*
 * Each tap builds a new bottom sheet, fills its list with the order's prices and wires Pay to the
 * host adapter's payment.
 */
package app.purchase.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.adapter2.ExtendValidityAdapter
import app.extensions.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.myapp.android.R
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem

/**
 * Opens the validity extension sheet of an order: its prices, the first one chosen, and "Pay",
 * which starts the extension's payment with the chosen price.
 */
class ExtendValidityClickListener(
    private val item: PurchaseHistoryItem,
    private val adapter: PurchaseHistoryAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        val sheet = BottomSheetDialog(adapter.activity)
        sheet.setContentView(R.layout.extend_validity_sheet)
        // A null price list gives an empty sheet.
        val prices = ExtendValidityAdapter(adapter.activity, item.prices ?: emptyList(), sheet)
        sheet.findViewById<RecyclerView>(R.id.extendList)!!.adapter = prices
        // The order, the price list and the sheet are left on the shared PurchaseHistoryAdapter.
        // Each tap overwrites them, so they always belong to the last sheet opened.
        adapter.settings = prices
        adapter.course = item
        adapter.watchlist = sheet
        sheet.findViewById<View>(R.id.extendPay)!!.setOnSafeClickListener(1000L) {
            // With no price chosen, Pay does nothing. Otherwise the chosen id and price are stored
            // on the adapter before startPayment runs.
            prices.selectedValidity?.let {
                adapter.extenderId = it.id
                adapter.amount = it.price
                adapter.startPayment("")
            }
        }
        sheet.show()
    }
}
