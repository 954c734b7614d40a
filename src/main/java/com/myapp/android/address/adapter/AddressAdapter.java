/*
 * Shows a list of addresses in a RecyclerView, and AddressDiffutill decides how list updates
 * change the rows. Each row is inflated from the address_adapter layout, and its views are looked
 * up once into a ListRowBinding held by the ViewHolder. onBindViewHolder fills in the name, the
 * two address lines and the phone, and highlights the row when its item is selected. Taps go back
 * through the single AddressSelection callback, tagged "Selection", "Delete" or "Edit" along with
 * the holder's current position.
 */
package com.myapp.android.address.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.address.AddressData;
import com.myapp.android.address.diffutill.AddressDiffutill;
import com.myapp.android.address.interfaces.AddressSelection;
import app.databinding.ListRowBinding;
import com.myapp.android.utils.MyApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.extensions.AppExtensions;

public final class AddressAdapter extends ListAdapter<AddressData, AddressAdapter.ViewHolder> {
    private AddressSelection addressSelection;

    public AddressAdapter(AddressSelection addressSelection) {
        // ListAdapter uses this DiffUtil callback to compare the old list with each new list it is
        // given.
        super(new AddressDiffutill());
        this.addressSelection = addressSelection;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListRowBinding binding = holder.getBinding();
        AddressData addressData = getItem(position);
        binding.textOne.setText(addressData.getAddress().getName());
        // The two address lines are joined with no separator, so "12 Main St" and "Apt 4" show as
        // "12 Main StApt 4".
        binding.labelText.setText(addressData.getAddress().getAddressOne() + addressData.getAddress().getAddressTwo());
        binding.textTwo.setText(addressData.getAddress().getPhone());
        // Both branches set every colour and the background, because a recycled row may still
        // carry the other state.
        if (addressData.getSelected()) {
            binding.container.setBackgroundDrawable(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.round_gray_address_yello));
            binding.labelText.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.app_text_color));
            binding.textOne.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.app_text_color));
            binding.textTwo.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.app_text_color));
        } else {
            binding.container.setBackgroundDrawable(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.round_gray_address));
            binding.labelText.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.black));
            binding.textOne.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.black));
            binding.textTwo.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.black));
        }
        binding.container.setOnClickListener(v -> {
            // The position is read at tap time instead of being captured from position, so it
            // stays correct after items move. It can be RecyclerView.NO_POSITION if the row has
            // been removed.
            addressSelection.addressSelect(addressData, "Selection", holder.getAbsoluteAdapterPosition());
        });
        ImageView imageView = binding.iconLeft;
        // Delete is wired through setOnSafeClickListener instead of a plain listener. Its Kotlin
        // function callback receives the view and has to return Unit.
        AppExtensions.setOnSafeClickListener(imageView, new Function1() {
            @Override
            public Object invoke(Object o) {
                addressSelection.addressSelect(addressData, "Delete", holder.getAbsoluteAdapterPosition());
                return Unit.INSTANCE;
            }
        });
        binding.iconRight.setOnClickListener(v -> {
            addressSelection.addressSelect(addressData, "Edit", holder.getAbsoluteAdapterPosition());

        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_adapter, parent, false);
        // i always holds the id of the view currently being looked up, so the exception below can
        // name the first one that is missing.
        int i = R.id.address;
        TextView addressTv = (TextView) view.findViewById(R.id.address);
        if (addressTv != null) {
            RelativeLayout containerRlv = (RelativeLayout) view;
            i = R.id.delete;
            ImageView deleteIv = (ImageView) view.findViewById(R.id.delete);
            if (deleteIv != null) {
                i = R.id.edit;
                ImageView editIv = (ImageView) view.findViewById(R.id.edit);
                if (editIv != null) {
                    i = R.id.name;
                    TextView nameTv = (TextView) view.findViewById(R.id.name);
                    if (nameTv != null) {
                        i = R.id.phone;
                        TextView phoneTv = (TextView) view.findViewById(R.id.phone);
                        if (phoneTv != null) {
                            // The root RelativeLayout is passed both as the binding root and as
                            // its container field.
                            ListRowBinding binding = new ListRowBinding(containerRlv, addressTv, containerRlv, deleteIv, editIv, nameTv, phoneTv);
                            return new ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only if one of the five views is absent from the layout, so a mismatched layout
        // fails when the holder is created rather than later at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Keeps the binding so that each bind reuses the views already looked up instead of searching
     * the layout again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ListRowBinding binding;

        public ViewHolder(ListRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        public final ListRowBinding getBinding() {
            return this.binding;
        }
    }
}
