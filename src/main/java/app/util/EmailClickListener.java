/*
 * Click handler for an email button inside a bottom sheet. When a network is available it opens an
 * app chooser for a message addressed to the given email. Otherwise it shows an offline toast. In
 * both cases the bottom sheet is closed afterwards.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;

public final class EmailClickListener implements View.OnClickListener {

    public final String email;
    public final Context context;
    public final BottomSheetDialog dialog;

    public EmailClickListener(Context context, String email, BottomSheetDialog dialog)
    {
        this.context = context;
        this.email = email;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final String email = this.email;
        final Context context = this.context;
        BottomSheetDialog dialog = this.dialog;
        boolean isInternetOn = AppUtils.isNetworkAvailable(context);
        if (isInternetOn) {
            // Uri.fromParts builds a mailto: URI with the address as its scheme-specific part, so
            // ACTION_SENDTO matches only apps that handle mailto.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",email, null));
            context.startActivity(Intent.createChooser(intent, "Send email..."));
        }
        else Toast.makeText(context, context.getResources().getString(R.string.internet_connection_offline_text_short), Toast.LENGTH_SHORT).show();
        // Runs after either branch; cancel fires any cancel listener on the sheet before dismiss
        // removes it.
        dialog.cancel();
        dialog.dismiss();
    }
}
