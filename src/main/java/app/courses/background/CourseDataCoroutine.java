/*
 * Coroutine body that hands a course detail table to its CourseDetailsFragment and has the
 * fragment display it. It has no suspension points, so a single invokeSuspend call does all the
 * work.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.CourseDetailsFragment;
import com.myapp.android.table.CourseDetailTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CourseDetailsFragment$handleApiAndLocalData$2", f = "CourseDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CourseDetailTable $table;
    public final CourseDetailsFragment this$0;

    public CourseDataCoroutine(CourseDetailsFragment courseDetailsFragment, CourseDetailTable courseDetailTable, Continuation<? super CourseDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = courseDetailsFragment;
        this.$table = courseDetailTable;
    }

    // Each start builds a fresh instance carrying the same captured fragment and table, so every
    // run begins from its own object.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseDataCoroutine(this.this$0, this.$table, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CourseDataCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any fragment state is
        // touched.
        ResultKt.throwOnFailure(obj);
        this.this$0.setCourseDetailTable(this.$table);
        // Reads the table back through the fragment's getter, so the display uses whatever the
        // fragment now holds, which here is the table just set.
        this.this$0.setCourseDetailData(this.this$0.getCourseDetailTable());
        return Unit.INSTANCE;
    }
}
