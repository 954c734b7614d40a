package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click handler forwarding a delete request for its course row to the adapter's item callback.
 */
public final class CourseDeleteClickListener extends Lambda implements Function1 {
    public final CourseDataTable $course;
    public final CourseListAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        // Null view throws before the callback is reached.
        Intrinsics.f((View) obj, "it");
        this.adapter.courseItemClick.onDeleteClick(this.$course);
        return Unit.a;
    }

    public CourseDeleteClickListener(CourseListAdapter courseListAdapter, CourseDataTable courseDataTable) {
        super(1);
        this.adapter = courseListAdapter;
        this.$course = courseDataTable;
    }
}
