/*
 * Click handler that does nothing beyond requiring a non-null view.
 */
package app.subcat.data;

import android.view.View;

import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpViewLambda extends Lambda<Unit> implements Function1<View, Unit> {

    /**
     * The activity argument is not stored, so no reference to it is kept.
     */
    public NoOpViewLambda(SubCatActivity subCatActivity) {
        super(1);
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        return Unit.INSTANCE;
    }
}
