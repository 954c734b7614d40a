/*
 * Coroutine body that sets the cart id of one stored course for the current user to a value from
 * the caller. The course key is v with an underscore in front. The update runs only if
 * hasCourseDetail finds that key for MyApp.userId, so a missing row is skipped, not inserted. It
 * has the same check-then-update steps as RemoveCartCoroutine, which writes "0" instead.
 */
package app.subcat.data;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.theme.activity.SubCatActivity;
import com.myapp.android.utils.MyApp;
import app.dao.CourseDetailDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.theme.activity.SubCatActivity$updateCart$1", f = "SubCatActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateCartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SubCatActivity activity;
    public final String v;
    // New cart id, written to the matching row as given, with no check.
    public final String value;

    public UpdateCartCoroutine(SubCatActivity subCatActivity, String str, String str2, Continuation<? super UpdateCartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = subCatActivity;
        this.v = str;
        this.value = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateCartCoroutine(this.activity, this.v, this.value, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke runs a fresh copy to completion and returns Unit. No step suspends, so the caller
        // never gets a suspension marker.
        UpdateCartCoroutine UpdateCartCoroutine = new UpdateCartCoroutine(this.activity, this.v, this.value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        UpdateCartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: v "42" and value "7" look for the key "_42" under the current user and, if it
        // exists, set that row's cart id to "7".
        if (((CourseDetailDao) MyAppRoom.getInstance().cartDao()).hasCourseDetail(MyApp.userId, new StringBuilder().append('_').append(this.v).toString())) {
            ((CourseDetailDao) MyAppRoom.getInstance().cartDao()).updateCartId(this.value, new StringBuilder().append('_').append(this.v).toString(), MyApp.userId);
        }
        return Unit.INSTANCE;
    }
}
