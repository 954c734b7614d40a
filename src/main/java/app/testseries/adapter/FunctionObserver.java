/*
 * Bridges a Kotlin Function1 to androidx LiveData: every value delivered to onChanged is forwarded
 * to the wrapped function after a non-null check on it.
 */
package app.testseries.adapter;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        kotlin.jvm.functions.Function1 function = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
