package com.myapp.android.purchasehistory.model

import com.myapp.android.model.ExtendValidity

/**
 * One of the user's orders (course/get_my_orders): the course, what was paid, the purchase and
 * expiry dates in epoch seconds, the transaction status ("1" paid) and the validity extensions
 * the course can be bought with.
 */
class PurchaseHistoryItem {
    val id: String = ""
    val title: String = ""
    val cover_image: String = ""
    val course_type: String = ""
    val mrp: String = ""
    val txn_id: String = ""
    /**
     * Dates are epoch seconds stored as text. The defaults apply when the reply leaves a field
     * out.
     */
    val purchase_date: String = "0"
    val expiry_date: String = "0"
    val transaction_status: String = ""
    /**
     * This is null when the reply has no prices.
     */
    val prices: List<ExtendValidity>? = null
}
