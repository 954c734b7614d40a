/*
 * Finishes loading stored course details into a ComboCourseDetailsFragment. It dismisses the
 * shared progress dialog, stores the captured CourseDetailTable on the fragment, then binds the
 * fragment's views through the companion's bindCourseDetails. create carries both the fragment and
 * the table into each new instance.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.ComboCourseDetailsFragment;
import com.myapp.android.table.CourseDetailTable;

import app.util.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.ComboCourseDetailsFragment$handleApiAndLocalData$2", f = "ComboCourseDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseDetailsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboCourseDetailsFragment fragment;
    public final CourseDetailTable table;

    public CourseDetailsLoadCoroutine(ComboCourseDetailsFragment fragment, CourseDetailTable table, Continuation<? super CourseDetailsLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseDetailsLoadCoroutine(this.fragment, this.table, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CourseDetailsLoadCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The dialog is dismissed first, so it is already gone even if the later steps throw.
        AppUtils.dismissDialog();
        ComboCourseDetailsFragment fragment2 = this.fragment;
        CourseDetailTable table2 = this.table;
        // A null table throws NullPointerException naming courseData before any state on the
        // fragment changes.
        Intrinsics.checkNotNullExpressionValue(table2, "courseData");
        // The table must be stored before binding, because the binding call reads the table back
        // from the fragment rather than using the captured one.
        fragment2.setCourseDetailTable(table2);
        ComboCourseDetailsFragment.Companion.bindCourseDetails(this.fragment, this.fragment.getCourseDetailTable());
        return Unit.INSTANCE;
    }
}
