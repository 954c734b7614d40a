package app.purchase.history

import android.view.View
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem

/** A tap on an order's details card opens its validity extension sheet. */
class CardExtendValidityClickListener(
    private val adapter: PurchaseHistoryAdapter,
    private val item: PurchaseHistoryItem
) : (View) -> Unit {
    /**
     * Builds a new sheet on every tap, the same sheet the course card's button opens.
     */
    override fun invoke(view: View) = ExtendValidityClickListener(item, adapter).invoke(view)
}
