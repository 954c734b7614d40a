/*
 * Receives the result of a Firebase short-link request and shares it under the title "Course
 * link". The loading dialog is dismissed as soon as the task completes. A successful task hands
 * the short URI to AppUtils.shareText, and a failed one shows a short toast instead.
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

public final class CourseLinkShareListener implements OnCompleteListener<ShortDynamicLink> {

    public final LoadingDialog dialog;
    public final Activity activity;

    public CourseLinkShareListener(LoadingDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        LoadingDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Dismissing here covers both outcomes; LoadingDialog catches any exception, so a dialog
        // already gone does not crash this callback.
        dialog.dismiss();
        if(task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            // Without format arguments, the short link string is used as both subject text and
            // shared body.
            String dataToShare = String.format(shortUri.toString());
            AppUtils.shareText(activity,
                    "Course link", shortUri.toString(),
                    dataToShare);
        }
        else {
            // Error
            dialog.dismiss();
            // The toast text comes from the activity's resources, so it follows the app's locale.
            Toast.makeText(activity, activity.getString(R.string.linknotgenerated), Toast.LENGTH_SHORT).show();
        }
    }
}
