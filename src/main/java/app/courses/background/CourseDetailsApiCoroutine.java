/*
 * Asks a ComboCourseDetailsFragment to call the course-detail endpoint with an empty second
 * argument and both flags false, then completes with Unit. Unlike the ComboFragment path there is
 * no progress dialog and no timer delay, so callApi is entered directly on the thread that runs
 * this coroutine body. create makes a new instance holding the same fragment, and invoke runs it
 * at once.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.ComboCourseDetailsFragment$handleApiAndLocalData$3", f = "ComboCourseDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseDetailsApiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboCourseDetailsFragment fragment;

    public CourseDetailsApiCoroutine(ComboCourseDetailsFragment fragment, Continuation<? super CourseDetailsApiCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseDetailsApiCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CourseDetailsApiCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.fragment.callApi("https://api.courses.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
        return Unit.INSTANCE;
    }
}
