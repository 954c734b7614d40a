/*
 * Click handler that passes its captured course to SubCatActivity.startFreeOrPurchase on every
 * tap. The view is only checked for null.
 */
package app.subcat.data;

import android.view.View;

import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseDetailOpenLambda extends Lambda<Unit> implements Function1<View, Unit> {

    /**
     * Set once at construction and handed on unchanged at each click.
     */
    public final CourseDetailTable courseDetail;
    public final SubCatActivity activity;

    public CourseDetailOpenLambda(SubCatActivity subCatActivity, CourseDetailTable courseDetailTable) {
        super(1);
        this.activity = subCatActivity;
        this.courseDetail = courseDetailTable;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.activity.startFreeOrPurchase(this.courseDetail);
        return Unit.INSTANCE;
    }
}
