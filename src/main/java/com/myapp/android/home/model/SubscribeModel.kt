package com.myapp.android.home.model

/** A subscription plan of a type-7 course (payment/get_subscription_charges). */
class SubscribeModel {
    var id: String = ""
    var validity: String = ""
    /**
     * Prices are strings and default to "0" when absent.
     */
    var price: String = "0"
    var tax: String = "0"
    var price_sp: String = "0"
    var selected: Boolean = false
}
