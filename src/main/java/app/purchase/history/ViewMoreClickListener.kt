package app.purchase.history

import android.view.View

/** Shows or hides the card with an order's details and its validity extension. */
class ViewMoreClickListener(
    private val adapter: PurchaseHistoryAdapter,
    private val holder: PurchaseHistoryAdapter.PurchaseViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        val card = holder.binding.cardExtendValidity
        // Switches between visible and gone; gone means the hidden card takes no space.
        card.visibility = if (card.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
