/*
 * Handles a camera or gallery result and opens the CropImage cropper on that image.
 * activity.pendingRequest chooses the source, and activity.counter gates the work: it runs only
 * when counter is 0 and the result is RESULT_OK. Starting the cropper sets counter to 223, and any
 * call that finds a nonzero counter, another result code or an unknown request only resets counter
 * to 0. An exception also resets counter to 0 and prints the stack trace.
 */
package app.subcat.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.myapp.android.theme.activity.SubCatActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

import com.theartofdev.edmodo.cropper.CropImage;

// Opens the cropper for a photo taken with the camera or picked from the gallery
public final class PhotoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SubCatActivity activity;

    public PhotoResultCallback(SubCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (activity.counter == 0 && result.getResultCode() == Activity.RESULT_OK && "PhotoCameraRequest".equals(activity.pendingRequest)) {
            try {
                // It scans the app's external Pictures directory for temp_image.jpg; if that file
                // is absent, f stays the directory itself, and if listFiles returns null,
                // requireNonNull throws into the catch.
                File f = new File(String.valueOf(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                for (File temp : Objects.requireNonNull(f.listFiles())) {
                    if ("temp_image.jpg".equals(temp.getName())) {
                        f = temp;
                        break;
                    }
                }

                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", f);
                } else {
                    uri = Uri.fromFile(f);
                }

                // counter is set before the cropper starts, so a further delivery to this callback
                // only resets it instead of starting a second crop.
                activity.counter = 223;
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.start(activity);

            } catch (Exception e) {
                activity.counter = 0;
                e.printStackTrace();
            }
        } else if (activity.counter == 0 && result.getResultCode() == Activity.RESULT_OK && "PhotoGalleryRequest".equals(activity.pendingRequest)) {
            try {
                // A missing result intent throws here and is caught, which resets counter.
                Intent data = Objects.requireNonNull(result.getData());
                Uri uri = data.getData();
                activity.counter = 223;
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.start(activity);
            } catch (Exception e) {
                activity.counter = 0;
                e.printStackTrace();
            }


        } else {
            // A cancelled result, an unknown request tag or a nonzero counter all land here.
            activity.counter = 0;
        }

    }
}
