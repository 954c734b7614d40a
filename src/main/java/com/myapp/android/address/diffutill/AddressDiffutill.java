package com.myapp.android.address.diffutill;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.address.AddressData;

/** Address rows match by id; a row is redrawn when its address or its selection changes. */
public final class AddressDiffutill extends DiffUtil.ItemCallback<AddressData> {
    @Override
    public boolean areItemsTheSame(@NonNull AddressData oldItem, @NonNull AddressData newItem) {
        // getId() of the old row must not be null; equals is called on it directly.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull AddressData oldItem, @NonNull AddressData newItem) {
        return oldItem.getAddress() == newItem.getAddress() && oldItem.getSelected() == newItem.getSelected();
    }
}
