/*
 * Completion callback for a Firebase short-link request that shares the result under the title
 * "Video link". The loading dialog is closed first on every outcome. A successful task passes the
 * short URI to AppUtils.shareText. A failed one shows a short toast saying no link was generated.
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

public final class VideoLinkShareListener implements OnCompleteListener<ShortDynamicLink> {

    public final LoadingDialog dialog;
    public final Activity activity;

    public VideoLinkShareListener(LoadingDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        LoadingDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Closing the loader up front means neither branch has to; the second call on failure goes
        // through LoadingDialog's exception-catching dismiss.
        dialog.dismiss();
        if(task.isSuccessful()) {
            // Short link created
            ShortDynamicLink shortLink = task.getResult();
            Uri shortUri = shortLink.getShortLink();
            // No format arguments are passed, so the short link string itself becomes the text to
            // share.
            String dataToShare = String.format(shortUri.toString());
            AppUtils.shareText(activity,
                    "Video link", shortUri.toString(),
                    dataToShare);
        }
        else {
            // Error
            dialog.dismiss();
            // The activity provides both the toast context and the localized message.
            Toast.makeText(activity, activity.getString(R.string.linknotgenerated), Toast.LENGTH_SHORT).show();
        }
    }
}
