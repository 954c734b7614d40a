/*
 * Coroutine body that clears the cart id of one stored course for the current user. It builds the
 * course key by putting an underscore in front of the given value and checks that a matching row
 * exists. Only then does it set the row's cart id to "0", so a missing row is skipped, not
 * inserted. Nothing in it suspends, so the update runs inside one invokeSuspend call.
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

@DebugMetadata(c = "com.myapp.android.theme.activity.SubCatActivity$removeCart$1", f = "SubCatActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveCartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Only carried into copies made by create and invoke; the body never uses it.
    public final SubCatActivity activity;
    // Raw course value. The stored key is this value with a leading underscore, so "42" becomes
    // "_42".
    public final String v;

    public RemoveCartCoroutine(SubCatActivity subCatActivity, String str, Continuation<? super RemoveCartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = subCatActivity;
        this.v = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveCartCoroutine(this.activity, this.v, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        RemoveCartCoroutine RemoveCartCoroutine = new RemoveCartCoroutine(this.activity, this.v, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        RemoveCartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The key is built twice, once for the check and once for the update, and MyApp.userId is
        // read at each step; a null v gives the key "_null".
        if (((CourseDetailDao) MyAppRoom.getInstance().cartDao()).hasCourseDetail(MyApp.userId, new StringBuilder().append('_').append(this.v).toString())) {
            ((CourseDetailDao) MyAppRoom.getInstance().cartDao()).updateCartId("0", new StringBuilder().append('_').append(this.v).toString(), MyApp.userId);
        }
        return Unit.INSTANCE;
    }
}
