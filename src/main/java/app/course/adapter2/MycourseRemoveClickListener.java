/*
 * Click handler that asks the handler's action manager to run the "Remove" action on the captured
 * course.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MycourseRemoveClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MycourseActionHandler $presenter;
    public final MycourseTable $course;

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // The action is chosen by the literal string "Remove", and the third argument is passed as
        // null.
        this.$presenter.actionManager.execute(this.$course, "Remove", null);
        return Unit.INSTANCE;
    }

    public MycourseRemoveClickListener(MycourseActionHandler mycourseActionHandler, MycourseTable mycourseTable) {
        super(1);
        this.$presenter = mycourseActionHandler;
        this.$course = mycourseTable;
    }
}
