/*
 * Typed click handler that passes its captured course to onCourseDataRemoved on the adapter's
 * item-click callback, so the host can drop or update that course.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseDeleteClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CourseDataTable $course;
    public final CourseListAdapter adapter;

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // The callback is fetched from the adapter on every click, not stored at construction, so
        // the click uses whatever callback the adapter returns at that moment.
        this.adapter.getCourseItemClick().onCourseDataRemoved(this.$course);
        return Unit.INSTANCE;
    }

    public CourseDeleteClickListener(CourseListAdapter courseListAdapter, CourseDataTable courseDataTable) {
        super(1);
        this.adapter = courseListAdapter;
        this.$course = courseDataTable;
    }
}
