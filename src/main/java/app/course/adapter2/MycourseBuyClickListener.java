package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click handler starting a purchase for a course, only when it has at least one price.
 */
public final class MycourseBuyClickListener extends Lambda implements Function1 {
    public final MycourseTable $course;
    public final MycourseActionHandler handler;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        // A null or empty price list makes the click a no-op, with no message shown.
        if (this.$course.getPrices() != null && this.$course.getPrices().size() > 0) {
            MycourseActionHandler mycourseActionHandler = this.handler;
            MycourseActionHandler.buy(mycourseActionHandler, mycourseActionHandler.context, this.$course);
        }
        return Unit.a;
    }

    public MycourseBuyClickListener(MycourseTable mycourseTable, MycourseActionHandler mycourseActionHandler) {
        super(1);
        this.$course = mycourseTable;
        this.handler = mycourseActionHandler;
    }
}
