/*
 * Click action that forwards the captured video to the adapter's itemClickListener as a "marks"
 * action, with no network or access check.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarksClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public MarksClickHandler(CourseContentAdapter courseContentAdapter, Video video) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The position argument is always 0, not the row's adapter position, so the listener gets
        // 0 whichever row was clicked.
        this.adapter.itemClickListener.onVideoAction(0, this.video, "marks");
    }
}
