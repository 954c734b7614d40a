/*
 * Completion callback for a Firebase short-link request that shares the result under the title
 * "Course link". The loading dialog is dismissed first. On success the short URI is passed to
 * AppUtils.shareText. On failure the error is handed to a FailureLogger and a link-not-generated
 * toast is shown.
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

import java.util.Objects;

public final class VideoLinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {

    public final LoadingDialog dialog;
    public final Activity activity;

    public VideoLinkCompleteListener(LoadingDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        LoadingDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Dismissing before branching closes the dialog whichever way the task ended.
        dialog.dismiss();
        if(task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            // Throws NullPointerException when the result carries no short link, before anything
            // is shared.
            Objects.requireNonNull(shortUri);
            // With no format arguments, the short link text passes through as the shared body.
            String dataToShare = String.format(shortUri.toString());
            AppUtils.shareText(activity,
                    "Course link", shortUri.toString(),
                    dataToShare);
        }
        else {
            // The task has already completed, so Play services runs this newly added failure
            // listener right away and the logger receives the exception.
            task.addOnFailureListener(new FailureLogger());
            // Error
            dialog.dismiss();
            Toast.makeText(activity, activity.getString(R.string.linknotgenerated), Toast.LENGTH_SHORT).show();
        }
    }
}
