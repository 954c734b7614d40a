package app.purchase.history

import android.view.View
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem

/** The card's "extend validity" opens the order's validity extension sheet. */
class CourseExtendValidityClickListener(
    private val adapter: PurchaseHistoryAdapter,
    private val item: PurchaseHistoryItem
) : (View) -> Unit {
    /**
     * Builds a new sheet on every tap, the same sheet the details card opens.
     */
    override fun invoke(view: View) = ExtendValidityClickListener(item, adapter).invoke(view)
}
