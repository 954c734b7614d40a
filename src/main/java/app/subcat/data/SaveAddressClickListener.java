/*
 * Checks the address dialog's fields in a fixed order, shows a toast for the first failure and
 * stops there. When every check passes, it closes the dialog, copies the values into the
 * activity's shared addressForm, fills in defaults and sends the add-or-update address request
 * through the activity's network helper. An existing AddressData supplies its id and delivery
 * price to the form; with null, the id is empty and the delivery price is "0".
 */
package app.subcat.data;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.android.address.Address;
import com.myapp.android.address.AddressData;
import com.myapp.android.theme.activity.SubCatActivity;

import java.util.Locale;

//Save address click listener
public final class SaveAddressClickListener implements View.OnClickListener {
    public final EditText nameField;
    public final SubCatActivity activity;
    public final EditText addressField;
    public final TextView stateField;
    public final TextView cityField;
    public final EditText pincodeField;
    public final EditText mobileField;
    public final Dialog addressDialog;
    public final EditText addressTwoField;
    /**
     * May be null; only its id and its address's delivery price are read.
     */
    public final AddressData addressData;

    public SaveAddressClickListener(EditText nameField, SubCatActivity activity,
                                    EditText addressField, TextView stateField,
                                    TextView cityField, EditText pincodeField,
                                    EditText mobileField, Dialog addressDialog,
                                    EditText addressTwoField,
                                    AddressData addressData) {
        this.nameField = nameField;
        this.activity = activity;
        this.addressField = addressField;
        this.stateField = stateField;
        this.cityField = cityField;
        this.pincodeField = pincodeField;
        this.mobileField = mobileField;
        this.addressDialog = addressDialog;
        this.addressTwoField = addressTwoField;
        this.addressData = addressData;
    }

    @Override
    public final void onClick(View view) {
        // Name, address and pincode are checked without trimming, so input of only spaces passes
        // these checks; mobile is trimmed before both of its checks.
        if (TextUtils.isEmpty(nameField.getText().toString())) {
            Toast.makeText(
                activity,
                "Name field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (TextUtils.isEmpty(addressField.getText().toString())) {
            Toast.makeText(
                activity,
                "Address field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (TextUtils.isEmpty(stateField.getText())) {
            // State and city are TextViews, so their CharSequence is tested directly without
            // toString.
            Toast.makeText(
                activity,
                "State field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (TextUtils.isEmpty(cityField.getText())) {
            Toast.makeText(
                activity,
                "City field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (TextUtils.isEmpty(pincodeField.getText().toString())) {
            Toast.makeText(
                activity,
                "Pincode field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (pincodeField.getText().toString().length() < 6) {
            Toast.makeText(
                activity,
                "Please enter valid pincode",
                Toast.LENGTH_SHORT
            ).show();
        } else if (TextUtils.isEmpty(mobileField.getText().toString().trim())) {
            Toast.makeText(
                activity,
                "Mobile field is required",
                Toast.LENGTH_SHORT
            ).show();
        } else if (!Patterns.PHONE.matcher(mobileField.getText().toString().trim())
                .matches()
        ) {
            Toast.makeText(
                activity,
                "Please enter valid mobile number",
                Toast.LENGTH_SHORT
            ).show();
        } else {
            addressDialog.dismiss();
            addressDialog.cancel();

            // Every value is written into the one addressForm object held by the activity,
            // replacing whatever an earlier save left there.
            activity.addressForm.setCity(String.valueOf(cityField.getText()).trim());
            activity.addressForm.setPhone(mobileField.getText().toString().trim());
            activity.addressForm.setName(nameField.getText().toString().trim());
            // Lowercasing with Locale.ROOT keeps the result the same on every device locale; state
            // and pincode are stored without trimming.
            activity.addressForm.setState(String.valueOf(stateField.getText()).toLowerCase(Locale.ROOT));
            activity.addressForm.setPincode(pincodeField.getText().toString());
            activity.addressForm.setAddressOne(addressField.getText().toString().trim());
            activity.addressForm.setAddressTwo(addressTwoField.getText().toString().trim());
            // This null-safe chain gives "0" when the AddressData, its Address or the delivery
            // price is missing; an edited address with delivery price "40" keeps "40".
            Address address = addressData != null ? addressData.getAddress() : null;
            String deliveryPrice = address != null ? address.getDelivery_price() : null;
            activity.addressForm.setDelivery_price(deliveryPrice != null ? deliveryPrice : "0");
            // The id becomes an empty string when there is no AddressData or it has no id.
            String id = addressData != null ? addressData.getId() : null;
            activity.addressForm.setId(id != null ? id : "");
            // The state and city ids are fixed at "0" and the country at "INDIA", so only the
            // typed names identify the location.
            activity.addressForm.setState_id("0");
            activity.addressForm.setCity_id("0");
            activity.addressForm.setCountry("INDIA");

            // The call comes last, so every form field above is set before the request starts.
            activity.getNetworkCall().callApi("https://api.app.example/index.php/api/users/add_update_address"
            , "", true, false);
        }
    }

}
