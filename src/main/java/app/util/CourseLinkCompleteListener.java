/*
 * Completion callback for a Firebase short-link request that shares the result as a "Course link".
 * The loading dialog is dismissed first on every outcome. On success the short URI goes to
 * AppUtils.shareText. On failure a toast reports that no link was generated.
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

public final class CourseLinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {

    public final LoadingDialog dialog;
    public final Activity activity;

    public CourseLinkCompleteListener(LoadingDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        LoadingDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Closing the dialog before branching keeps it from staying on screen when either branch
        // throws or returns.
        dialog.dismiss();
        if(task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            // No format arguments are given, so the short link text passes through as the message
            // to share.
            String dataToShare = String.format(shortUri.toString());
            AppUtils.shareText(activity, "Course link", shortUri.toString(),
                    dataToShare);
        }
        else {
            // Error
            dialog.dismiss();
            // The activity serves both as the toast's context and as the source of the localized
            // message.
            Toast.makeText(activity, activity.getString(R.string.linknotgenerated), Toast.LENGTH_SHORT).show();
        }
    }
}
