/*
 * Coroutine body that puts up a progress dialog over the details fragment's activity and, 400 ms
 * later, has a RefreshTask call the fragment's course detail API on the Timer's own background
 * thread. The body and the task share the one captured fragment.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.CourseDetailsFragment;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.Timer;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CourseDetailsFragment$handleApiAndLocalData$3", f = "CourseDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseDetailsDelayCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CourseDetailsFragment this$0;

    public CourseDetailsDelayCoroutine(CourseDetailsFragment courseDetailsFragment, Continuation<? super CourseDetailsDelayCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = courseDetailsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseDetailsDelayCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CourseDetailsDelayCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // requireActivity throws IllegalStateException if the fragment is no longer attached, and
        // in that case neither the dialog nor the delayed refresh happens.
        AppUtils.showProgressDialog(this.this$0.requireActivity());
        Timer timer = new Timer();
        // Re-fetches the course details after a short delay; the scheduled task is the result.
        RefreshTask refreshTask = new RefreshTask(this.this$0);
        // The schedule(task, delay) form runs the task once, 400 ms from now, on the Timer's
        // thread rather than the main thread.
        timer.schedule(refreshTask, 400L);
        return refreshTask;
    }
}
