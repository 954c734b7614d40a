/*
 * Handles the result of the profile photo picker and hands the picture to the image cropper. The
 * activity's photoRequestType picks the source: a camera request uses temp_image.jpg in the app's
 * external Pictures folder, and a gallery request uses the URI returned in the result. The
 * activity's cropRequestCode acts as a guard. It must be 0 for cropping to start, it is set to 223
 * when the crop screen starts, and it returns to 0 on any failure or other result.
 */
package app.profile.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.profile.ProfileActivity;
import com.theartofdev.edmodo.cropper.CropImageView;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Objects;
import com.theartofdev.edmodo.cropper.CropImage;

public final class ImagePickCallback implements ActivityResultCallback {
    public final ProfileActivity activity;

    public ImagePickCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProfileActivity profileActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        StatesCities statesCities = ProfileActivity.cities;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK, so a cancelled pick reaches the final else and only resets the
        // code. The camera type is compared exactly, the gallery type case-insensitively.
        if (profileActivity.cropRequestCode == 0 && result.getResultCode() == -1 && Intrinsics.areEqual(profileActivity.photoRequestType, "PhotoCameraRequest")) {
            try {
                // If getExternalFilesDir returns null, the path becomes "null", listFiles returns
                // null and requireNonNull throws, which the catch below turns into a reset.
                File file = new File(String.valueOf(profileActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                File[] listFiles = file.listFiles();
                Objects.requireNonNull(listFiles);
                Intrinsics.checkNotNullExpressionValue(listFiles, "requireNonNull(f.listFiles())");
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File file2 = listFiles[i];
                    i++;
                    // If no temp_image.jpg exists, file still points at the folder itself, and
                    // that is what gets passed on.
                    if (Intrinsics.areEqual(file2.getName(), "temp_image.jpg")) {
                        Intrinsics.checkNotNullExpressionValue(file2, "temp");
                        file = file2;
                        break;
                    }
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(profileActivity, "com.myapp.android.provider", file);
                    Intrinsics.checkNotNullExpressionValue(uri,
                       "{\n\n                    F\u2026      )\n                }");
                } else {
                    Uri fromFile = Uri.fromFile(file);
                    Intrinsics.checkNotNullExpressionValue(fromFile, "{\n                    Ur\u2026File(f)\n                }");
                    uri = fromFile;
                }
                // Set before start, so any later result delivered here while the code is 223 falls
                // into the reset branch.
                profileActivity.cropRequestCode = 223;
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(guidelines);
                cropBuilder.start(profileActivity);
            } catch (Exception e2) {
                profileActivity.cropRequestCode = 0;
                e2.printStackTrace();
            }
        } else if (profileActivity.cropRequestCode == 0 && result.getResultCode() == -1 && StringsKt.equals(profileActivity.photoRequestType, "PhotoGalleryRequest", true)) {
            try {
                Intent intent = result.getData();
                // Throws when the result carries no Intent; the catch below then resets the code.
                Intrinsics.checkNotNull(intent);
                Uri data = intent.getData();
                profileActivity.cropRequestCode = 223;
                CropImage.ActivityBuilder cropBuilder2 = CropImage.activity(data);
                cropBuilder2.setGuidelines(guidelines);
                cropBuilder2.start(profileActivity);
            } catch (Exception e4) {
                profileActivity.cropRequestCode = 0;
                e4.printStackTrace();
            }
        } else {
            profileActivity.cropRequestCode = 0;
        }
    }
}
