/*
 * Kotlin click callback that opens the Twitter link held in SocialLinks through the theme
 * activity's openUrl method; the clicked view is not used.
 */
package app.subcat.data;

import android.view.View;

import com.myapp.android.theme.activity.ThemeActivity;

import app.validity.SocialLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TwitterClickAction extends Lambda<Unit> implements Function1<View, Unit> {

    public final ThemeActivity activity;

    public TwitterClickAction(ThemeActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class that this callback takes one argument, the
        // view.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        ThemeActivity activity = this.activity;
        String twitter = SocialLinks.twitter;
        int defaultNotificationCode = ThemeActivity.defaultNotificationCode;
        activity.openUrl(twitter);
        return Unit.INSTANCE;
    }

}
