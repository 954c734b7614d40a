/*
 * Handles completion of a Firebase Dynamic Links short-link request. It first dismisses the
 * loading dialog, then either opens a share sheet with the short link or shows a
 * link-not-generated toast. The type string only chooses the share title.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.myapp.android.R;

public final class ConceptPdfLinkListener implements OnCompleteListener<ShortDynamicLink> {

    public final LoadingDialog dialog;
    /**
     * Compared case-insensitively with "7"; any other non-null value selects the concept title,
     * and a null value throws at that comparison.
     */
    public final String type;
    public final Activity activity;

    public ConceptPdfLinkListener(LoadingDialog dialog, String type, Activity activity)
    {
        this.dialog = dialog;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        LoadingDialog dialog = this.dialog;
        String type = this.type;
        Activity activity = this.activity;
        // Dismissed before the result is checked, so the dialog closes on both paths; the repeat
        // call in the failure branch goes through LoadingDialog.dismiss, which catches any
        // exception.
        dialog.dismiss();
        if(task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            String dataToShare;
            // For example, "7" shares under the title "Pdf link", while "3" shares under "Concept
            // link"; the shared text is the same short URI either way.
            if (type.equalsIgnoreCase("7")) {
                // With no format arguments, the link text itself is the format string, so the
                // shared text is the short link.
                dataToShare = String.format(shortUri.toString());
                AppUtils.shareText(activity,
                        "Pdf link", shortUri.toString(),
                        dataToShare);
            } else {
                dataToShare = String.format(shortUri.toString());
                AppUtils.shareText(activity,
                        "Concept link", shortUri.toString(),
                        dataToShare);
            }
        }
        else {
            // Error
            dialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.linknotgenerated), Toast.LENGTH_SHORT).show();
        }
    }
}
