/*
 * Click action that sends a "marks" action to the adapter's itemClickListener for the captured
 * video, if there is one.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullableMarksClickHandler extends Lambda implements Function1 {
    /**
     * Unlike in MarksClickHandler, this video may be null; the field order also differs, with
     * video first.
     */
    public final Video video;
    public final CourseContentAdapter adapter;

    public NullableMarksClickHandler(Video video, CourseContentAdapter courseContentAdapter) {
        super(1);
        this.video = video;
        this.adapter = courseContentAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Video video = this.video;
        // A null video makes the click a no-op. Otherwise it behaves like MarksClickHandler, with
        // position 0 and action "marks", and there is no network or access check.
        if (video != null) {
            this.adapter.itemClickListener.onVideoAction(0, video, "marks");
        }
    }
}
