/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each onChanged value is passed
 * unchanged to the stored function, and its result is ignored.
 */
package app.testseries.adapter;

import androidx.lifecycle.Observer;

public final class CallbackObserver implements Observer {
    public final kotlin.jvm.functions.Function1 function;

    public CallbackObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
