/*
 * Always starts a fresh fetch of course details for a ComboFragment. It shows a progress dialog
 * over the fragment's activity, then schedules ComboNetworkTimerTask on a new Timer to call the
 * API 400 ms later. It repeats the network branch of ComboLocalDataCoroutine without looking at
 * any stored data. The fragment must be attached, since requireActivity throws
 * IllegalStateException otherwise.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.ComboFragment;

import app.util.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.Timer;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.ComboFragment$handleApiAndLocalData$3", f = "ComboFragment.kt", l = {}, m = "invokeSuspend")
public final class ComboTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComboFragment fragment;

    public ComboTimerCoroutine(ComboFragment fragment, Continuation<? super ComboTimerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ComboTimerCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ComboTimerCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ComboFragment fragment2 = this.fragment;
        int i = ComboFragment.INITIAL_VALUE;
        AppUtils.showProgressDialog(fragment2.requireActivity());
        // The delay lets the dialog appear before the request starts. The request itself runs on
        // the Timer thread, and nothing in this body dismisses the dialog.
        new Timer().schedule(new ComboNetworkTimerTask(fragment2), 400);
        return Unit.INSTANCE;
    }
}
