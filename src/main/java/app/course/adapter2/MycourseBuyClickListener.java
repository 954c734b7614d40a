/*
 * Click handler that starts a purchase of its course through the static MycourseActionHandler.buy.
 * It does this only when the course has at least one price entry.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MycourseBuyClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MycourseTable $course;
    public final MycourseActionHandler handler;

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // A null or empty price list makes the click do nothing, so courses without prices never
        // reach buy.
        if (this.$course.getPrices() != null && this.$course.getPrices().size() > 0) {
            MycourseActionHandler mycourseActionHandler = this.handler;
            // The static helper is given the handler and the handler's context explicitly.
            MycourseActionHandler.buy(mycourseActionHandler, mycourseActionHandler.context, this.$course);
        }
        return Unit.INSTANCE;
    }

    public MycourseBuyClickListener(MycourseTable mycourseTable, MycourseActionHandler mycourseActionHandler) {
        super(1);
        this.$course = mycourseTable;
        this.handler = mycourseActionHandler;
    }
}
