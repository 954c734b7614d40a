/*
 * Click handler for a list dialog of phone numbers: the clicked index picks a number, which is
 * opened in the phone dialer through a tel: URI after the dialog closes.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class DialNumberListener implements DialogInterface.OnClickListener {
    public final Context $context;
    public final String[] $items;

    public DialNumberListener(String[] items, Context context) {
        this.$items = items;
        this.$context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // The index must fall within items; a null entry turns into "tel:null" through
        // String.valueOf.
        String phone = this.$items[index];
        // ACTION_DIAL only fills in the dialer; no call is placed.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(String.valueOf(phone))));
        dialog.dismiss();
        this.$context.startActivity(intent);
    }
}
