package com.myapp.android.coupon.models

/**
 * A coupon priced for one course (coupon/get_coupon_over_course, payment/apply_coupon): the
 * course's mrp and tax after the coupon, the discount, and final_mrp, what is left to pay.
 */
class CoursesCoupon {
    var id: String = ""
    var title: String = ""
    var coupon: Available = Available()
    /**
     * Amounts are text starting at "0"; parse them before doing any arithmetic.
     */
    var mrp: String = "0"
    var tax: String = "0"
    var discount: String = "0"
    var final_mrp: String = "0"
}
