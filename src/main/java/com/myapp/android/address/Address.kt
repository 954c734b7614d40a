package com.myapp.android.address

/**
 * A delivery address as the address calls (users/add_update_address, get_my_addresses) send and return it; SubCatActivity fills one
 * (addressForm) from the address dialog before users/add_update_address.
 */
class Address {
    /**
     * Every field starts as an empty string, and delivery_price as "0", so a new form has no null
     * fields.
     */
    var id: String = ""
    var name: String = ""
    var phone: String = ""
    var addressOne: String = ""
    var addressTwo: String = ""
    var city: String = ""
    var city_id: String = ""
    var state: String = ""
    var state_id: String = ""
    var pincode: String = ""
    var country: String = ""
    var delivery_price: String = "0"
}
