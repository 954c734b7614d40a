/*
 * Kotlin click callback that opens the LinkedIn link held in SocialLinks through the theme
 * activity's openUrl method; the clicked view itself is not used.
 */
package app.subcat.data;

import android.view.View;

import com.myapp.android.theme.activity.ThemeActivity;

import app.validity.SocialLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinkedInClickAction extends Lambda<Unit> implements Function1<View, Unit> {

    public final ThemeActivity activity;

    public LinkedInClickAction(ThemeActivity activity) {
        // Arity 1 tells the Kotlin Lambda base class that this callback takes one argument, the
        // view.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        ThemeActivity activity = this.activity;
        String linkedin = SocialLinks.linkedin;
        int defaultNotificationCode = ThemeActivity.defaultNotificationCode;
        activity.openUrl(linkedin);
        return Unit.INSTANCE;
    }

}
