package com.myapp.android.theme.activity

import com.google.gson.reflect.TypeToken
import com.myapp.android.address.AddressData

// Gson TypeToken for a list of addresses.
class AddressListToken : TypeToken<List<AddressData>>()
