/*
 * Click handler for a course row that passes its captured course to the onDeleteClick method of
 * the adapter's item-click callback. It is built once per course with the owning adapter.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseDeleteAltClickListener extends Lambda implements Function1 {
    public final CourseDataTable $course;
    public final CourseListAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        // The raw argument is cast to View first, so a non-View argument throws ClassCastException
        // before the callback runs.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.adapter.getCourseItemClick().onDeleteClick(this.$course);
        return Unit.INSTANCE;
    }

    public CourseDeleteAltClickListener(CourseListAdapter courseListAdapter, CourseDataTable courseDataTable) {
        // Arity 1 matches the single View argument that invoke takes.
        super(1);
        this.adapter = courseListAdapter;
        this.$course = courseDataTable;
    }
}
