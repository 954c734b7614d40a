package com.myapp.android.coupon.models

/**
 * A coupon as the server lists it: its title is the code the user types; coupon_type "1" takes
 * coupon_value rupees off, any other type coupon_value percent.
 */
class Available {
    var id: String = ""
    var coupon_title: String = ""
    /**
     * Only "1" means a fixed amount: value "50" is 50 rupees off. Any other type makes "10" mean
     * 10 percent.
     */
    var coupon_type: String = ""
    var coupon_value: String = ""
    var image: String = ""
}
