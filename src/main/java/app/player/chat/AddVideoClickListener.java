/*
 * Handles a click on a dialog's confirm control. When the title field holds text, it closes the
 * dialog, hides the keyboard, records the given time and the typed title on the player activity,
 * and then sends a request to the add-video poll endpoint through the activity's network call. An
 * empty title only shows a short toast and leaves the dialog open.
 */
package app.player.chat;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.AppUtils;
import app.network.api.NetworkCall;

import com.myapp.android.player.AwsExoActivity;

import java.net.CookieManager;

import kotlin.jvm.internal.Intrinsics;

public final class AddVideoClickListener implements View.OnClickListener {
    public final EditText titleInput;
    public final Dialog dialog;
    public final AwsExoActivity activity;
    public final String time;

    @Override
    public final void onClick(View view) {
        EditText titleInput = this.titleInput;
        Dialog dialog = this.dialog;
        AwsExoActivity activity = this.activity;
        String time = this.time;
        CookieManager cookieManager = AwsExoActivity.cookieManager;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(time, "$time");
        String title = titleInput.getText().toString();
        // Any non-empty title passes, even one made only of spaces, because the text is not
        // trimmed.
        if ((title.length() > 0 ? 1 : 0) != 0) {
            dialog.dismiss();
            AppUtils.hideKeyboard(activity);
            // These are stored before the request, so the activity holds this time and title while
            // the call runs.
            activity.videoTime = time;
            activity.videoTitle = title;
            NetworkCall networkCall = activity.networkCall;
            Intrinsics.checkNotNull(networkCall);
            networkCall.callApi("https://api.videoapp.example/index.php/api/poll/add_video_index", "", false, false);
        } else {
            Toast.makeText(activity, "Add Title", Toast.LENGTH_SHORT).show();
        }
    }

    public AddVideoClickListener(EditText titleInput, Dialog dialog, AwsExoActivity activity, String time) {
        this.titleInput = titleInput;
        this.dialog = dialog;
        this.activity = activity;
        this.time = time;
    }
}
