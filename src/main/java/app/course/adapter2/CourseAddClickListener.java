package app.course.adapter2;

import android.view.View;

import com.myapp.android.table.CourseDataTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler forwarding an add request for its course row to the adapter's item callback.
 */
public final class CourseAddClickListener extends Lambda implements Function1 {
    public final CourseDataTable $course;
    public final CourseListAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        // Null view throws before the callback is reached.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.adapter.getCourseItemClick().onAddClick(this.$course);
        return Unit.INSTANCE;
    }

    public CourseAddClickListener(CourseListAdapter courseListAdapter, CourseDataTable courseDataTable) {
        super(1);
        this.adapter = courseListAdapter;
        this.$course = courseDataTable;
    }
}
