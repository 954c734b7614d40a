/*
 * Pairs an address with an id and a mutable selection flag.
 */
package com.myapp.android.address

data class AddressData(
    val address: Address,
    val id: String,
    var selected: Boolean
)
