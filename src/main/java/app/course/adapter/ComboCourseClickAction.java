package app.course.adapter;

import android.view.View;

import com.myapp.android.model.Courselist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tap on a course of a combo: hands it to the combo screen's listener.
 */
public final class ComboCourseClickAction implements Function1<View, Unit> {
    public final ComboCourseAdapter adapter;
    public final Courselist course;

    public ComboCourseClickAction(ComboCourseAdapter adapter, Courselist course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public Unit invoke(View view) {
        // Hands on the course captured at bind time; Unit is returned only to satisfy Function1.
        adapter.listener.onCourseSelected(course);
        return Unit.INSTANCE;
    }
}
