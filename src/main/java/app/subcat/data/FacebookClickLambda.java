/*
 * Click handler that opens SocialLinks.facebook through the activity's openUrl whenever a view is
 * tapped.
 */
package app.subcat.data;

import android.view.View;

import com.myapp.android.theme.activity.ThemeActivity;
import app.validity.SocialLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FacebookClickLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final ThemeActivity activity;

    public FacebookClickLambda(ThemeActivity themeActivity) {
        super(1);
        this.activity = themeActivity;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ThemeActivity themeActivity = this.activity;
        // The link is read on each click, not at construction, so later changes are picked up; a
        // null value throws before openUrl.
        String link = SocialLinks.facebook;
        Intrinsics.checkNotNullExpressionValue(link, "facebook");
        themeActivity.openUrl(link);
        return Unit.INSTANCE;
    }
}
