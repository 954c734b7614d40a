/*
 * Opens a support-contact dialog from a bottom sheet. From 06:00 onward it lists two phone numbers
 * that open the dialer through DialNumberListener. Earlier in the day it shows a message with an
 * Ok button that closes it. The bottom sheet is closed once the new dialog is shown.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;

import java.util.Calendar;

public final class SupportDialogClickListener implements View.OnClickListener {
    public final Context $context;
    public final BottomSheetDialog $dialog;
    public final String $primaryPhone;
    public final String $secondaryPhone;

    public SupportDialogClickListener(Context context, String primaryPhone, String secondaryPhone, BottomSheetDialog bottomSheetDialog) {
        this.$context = context;
        this.$primaryPhone = primaryPhone;
        this.$secondaryPhone = secondaryPhone;
        this.$dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.$context;
        String primaryPhone = this.$primaryPhone;
        String secondaryPhone = this.$secondaryPhone;
        BottomSheetDialog dialog = this.$dialog;
        // Calendar field 11 is HOUR_OF_DAY, a value from 0 to 23 in the device's local time.
        int hour24hrs = Calendar.getInstance().get(11);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // For example, 05:59 gives 5 and shows the message, while 06:00 gives 6 and shows the
        // number list; hours 6 through 23 all pick the list.
        if (hour24hrs >= 6) {
            builder.setTitle(context.getResources().getString(R.string.customer_support_select_title));
            // The same array goes to the listener, so a clicked index maps to the number shown at
            // that position.
            String[] items = {primaryPhone, secondaryPhone};
            builder.setItems(items, new DialNumberListener(items, context));
        } else {
            builder.setMessage(context.getResources().getString(R.string.customer_support_message));
            builder.setPositiveButton("Ok", DismissClickListener.INSTANCE);
        }
        builder.create().show();
        // The sheet is closed only after the new dialog is shown; cancel fires any cancel listener
        // before dismiss.
        dialog.cancel();
        dialog.dismiss();
    }
}
