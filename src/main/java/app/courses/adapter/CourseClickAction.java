/*
 * Click handler for a course row. When invoked with the clicked view, it reads the captured
 * course's id and hands that id, not the course object, to the adapter's StringCallback.
 */
package app.courses.adapter;

import android.view.View;

import app.ui.callback.StringCallback;
import com.myapp.android.model.Courselist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CourseClickAction extends Lambda implements Function1 {
    public final CourseListAdapter adapter;
    public final Courselist course;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        StringCallback listener = this.adapter.listener;
        String id = this.course.getId();
        // A null id throws here, so onStringSelected is never called with null.
        Intrinsics.checkNotNullExpressionValue(id, "data.id");
        listener.onStringSelected(id);
        return Unit.INSTANCE;
    }

    public CourseClickAction(CourseListAdapter courseListAdapter, Courselist course) {
        super(1);
        this.adapter = courseListAdapter;
        this.course = course;
    }
}
