/*
 * Dismisses the activity's popup window when run, so closing it can be scheduled as a Runnable.
 */
package app.player.chat;

import android.widget.PopupWindow;

import com.myapp.android.player.AwsExoActivity;

import java.net.CookieManager;

import kotlin.jvm.internal.Intrinsics;

public final class DismissPopupRunnable implements Runnable {
    public final AwsExoActivity activity;

    @Override
    public final void run() {
        AwsExoActivity activity = this.activity;
        CookieManager cookieManager = AwsExoActivity.cookieManager;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PopupWindow window = activity.popupWindow;
        // Throws a NullPointerException if no popup window has been set on the activity.
        Intrinsics.checkNotNull(window);
        window.dismiss();
    }

    public DismissPopupRunnable(AwsExoActivity activity) {
        this.activity = activity;
    }
}
