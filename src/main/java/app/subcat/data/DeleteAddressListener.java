/*
 * When the delete confirmation is accepted, it records the parsed address id and its list position
 * in shared activity fields, then starts the delete request through the activity's network helper.
 */
package app.subcat.data;

import android.content.DialogInterface;

import com.myapp.android.address.AddressData;
import com.myapp.android.theme.activity.SubCatActivity;

// Deletes the chosen address once the dialog is confirmed
public final class DeleteAddressListener implements DialogInterface.OnClickListener {
    public final SubCatActivity activity;
    public final AddressData addressData;
    public final int position;

    public DeleteAddressListener(SubCatActivity activity, AddressData addressData,
                                 int position) {
        this.activity = activity;
        this.addressData = addressData;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Integer.parseInt throws NumberFormatException unless the id is a decimal integer; for
        // example "12" becomes 12.
        activity.addressIdToDelete = Integer.parseInt(addressData.getId());
        activity.selectedAddressIndex = position;
        // The two fields are set first, so they already hold this address when the call is issued.
        activity.getNetworkCall().callApi("https://api.app.example/index.php/api/users/delete_my_address", "", true, false);
    }

}
