/*
 * Click listener that plays a bounce animation on the activity's notification layout and then
 * opens NotificationActivity through AppUtils.startActivityWithAnim.
 */
package app.subcat.data;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.myapp.android.R;
import com.myapp.android.notification.NotificationActivity;
import com.myapp.android.theme.activity.ThemeActivity;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {

    public final ThemeActivity activity;

    public NotificationClickListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThemeActivity themeActivity = this.activity;
        Intrinsics.checkNotNullParameter(themeActivity, "this$0");
        // The animation is loaded anew on each click. The view is looked up by id and cast to
        // RelativeLayout, so a missing view or one of another type makes the click throw.
        Animation loadAnimation = AnimationUtils.loadAnimation(themeActivity, R.anim.bounce);
        ((RelativeLayout) themeActivity.findViewById(R.id.notificationLL)).startAnimation(loadAnimation);
        // The new screen starts as soon as the animation begins, without waiting for it to finish.
        AppUtils.startActivityWithAnim(new Intent(themeActivity, NotificationActivity.class), themeActivity);
    }
}
