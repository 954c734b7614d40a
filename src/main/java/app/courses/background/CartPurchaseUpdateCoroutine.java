/*
 * Marks a course as no longer in the current user's cart, but only if it is there. It checks the
 * local cart table for the row keyed by "_" plus the fragment's course id for MyApp.userId, and if
 * that row exists it sets its cart id to "0". create copies the fragment into a new instance, and
 * invoke runs that instance's invokeSuspend at once. MyApp.userId is read when the body runs, so
 * it must already be set.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.CartPurchaseFragment;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.utils.MyApp;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CartPurchaseFragment$updateCart$2", f = "CartPurchaseFragment.kt", l = {}, m = "invokeSuspend")
public final class CartPurchaseUpdateCoroutine extends SuspendLambda implements Function2 {
    public final CartPurchaseFragment fragment;

    public CartPurchaseUpdateCoroutine(CartPurchaseFragment fragment, Continuation<? super CartPurchaseUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CartPurchaseUpdateCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CartPurchaseUpdateCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.fragment.requireContext();
        // The key is an underscore followed by the course id; course 42 gives "_42". The update
        // below builds the same key, so both calls target the same row, and a missing row leaves
        // the table untouched.
        if (MyAppRoom.getInstance().cartDao().hasCourseDetail(MyApp.userId, new StringBuilder().append('_').append(this.fragment.getCourseId()).toString())) {
            this.fragment.requireContext();
            MyAppRoom.getInstance().cartDao().updateCartId("0", new StringBuilder().append('_').append(this.fragment.getCourseId()).toString(), MyApp.userId);
        }
        return Unit.INSTANCE;
    }
}
