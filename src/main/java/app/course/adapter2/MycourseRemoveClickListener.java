package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click handler that sends a "Remove" action for its course through the handler's action manager.
 */
public final class MycourseRemoveClickListener extends Lambda implements Function1 {
    public final MycourseActionHandler $presenter;
    public final MycourseTable $course;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.f((View) obj, "it");
        // The third argument is passed as null for removal.
        this.$presenter.actionManager.execute(this.$course, "Remove", null);
        return Unit.a;
    }

    public MycourseRemoveClickListener(MycourseActionHandler mycourseActionHandler, MycourseTable mycourseTable) {
        super(1);
        this.$presenter = mycourseActionHandler;
        this.$course = mycourseTable;
    }
}
