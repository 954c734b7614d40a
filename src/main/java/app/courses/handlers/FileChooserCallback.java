/*
 * Receives the result of a file-picker activity and hands the picked files, or null, to the web
 * view's pending file chooser callback stored on the activity. It acts only when the activity's
 * requestCode is 100. It clears filePathCallback after answering, so each pending request is
 * answered once.
 */
package app.courses.handlers;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;

import com.myapp.android.courses.activity.Concept_newActivity;

import java.util.Objects;

public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback {

    public final Concept_newActivity activity;

    public FileChooserCallback(Concept_newActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {

        Concept_newActivity activity = this.activity;

        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;

        Objects.requireNonNull(activity);

        int resultCode = activityResult.getResultCode();

        Intent data = activityResult.getData();

        // Cancelled or failed picks answer filePathCallback with null.
        if(resultCode == Activity.RESULT_OK) {

            try {

                // Other request codes are ignored here, which leaves any pending callback
                // untouched.
                if (activity.requestCode == 100) {
                    if (activity.filePathCallback == null) {
                        return;
                    }
                    // parseResult turns the result code and intent into the array of URIs the web
                    // view expects.
                    activity.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));

                    // Cleared so the same callback is not answered twice.
                    activity.filePathCallback = null;
                }


            } catch (Exception e) {
                // A failure while delivering is only logged; in that case the callback is not
                // cleared.
                e.printStackTrace();
            }

        } else if (activity.requestCode == 100 && activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
    }
}
