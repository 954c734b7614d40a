package com.myapp.android.address.interfaces;

import com.myapp.android.address.AddressData;

/** What the address sheet does when a row is tapped: action is "Selection", "Delete" or "Edit". */
public interface AddressSelection {
    void addressSelect(AddressData addressData, String action, int position);
}
