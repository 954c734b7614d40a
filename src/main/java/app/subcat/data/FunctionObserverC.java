/*
 * Forwards each LiveData emission, as is, to the wrapped function, so one lambda can serve as an
 * Observer.
 */
package app.subcat.data;

import androidx.lifecycle.Observer;

import com.myapp.android.theme.activity.ThemeActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverC implements Observer {

    public final Function1 callback;

    public FunctionObserverC(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 callback = this.callback;
        // The callback must be non-null; the emitted object is not checked.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
