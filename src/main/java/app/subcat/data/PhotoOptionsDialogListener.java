/*
 * Handles a tap in a photo source dialog by matching the tapped label against fixed option texts.
 * Taking a photo or picking from the gallery each builds an intent that points at a temporary file
 * in the app's external pictures folder, records on the activity which request is pending, and
 * launches it through the activity's result launcher. Cancelling clears the pending tag and closes
 * the dialog.
 */
package app.subcat.data;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PhotoOptionsDialogListener implements DialogInterface.OnClickListener {
    public final SubCatActivity activity;

    public final CharSequence[] options;

    public PhotoOptionsDialogListener(CharSequence[] options, SubCatActivity activity) {
        super();
        this.options = options;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence[] options = this.options;
        SubCatActivity activity = this.activity;
        int defaultNotificationCode = SubCatActivity.defaultIndex;
        // Options are matched by their text, so labels in the options array must equal these
        // strings exactly; any other label is ignored.
        if (Intrinsics.areEqual(options[which], "Take Photo")) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");
                Uri uri;
                // From API 24 a file URI shared with another app is rejected, so a content URI
                // from the app's FileProvider is used instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                activity.pendingRequest = "PhotoCameraRequest";
                // The output extra names where the camera app should write the full-size image.
                intent.putExtra("output", uri);
                activity.activityResultLauncher.launch(intent, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Intrinsics.areEqual(options[which], "Choose from Gallery")) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            activity.pendingRequest = "PhotoGalleryRequest";
            intent.putExtra("output", uri);
            activity.activityResultLauncher.launch(intent, null);
        } else if (Intrinsics.areEqual(options[which], "Cancel")) {
            activity.pendingRequest = "";
            dialog.dismiss();
        }

    }

}
