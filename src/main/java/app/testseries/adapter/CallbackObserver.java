package app.testseries.adapter;

import e.s.x;

/**
 * Observer that passes each changed value straight to the wrapped function.
 */
public final class CallbackObserver implements x {
    public final h.s.a.l_2 function;

    public CallbackObserver(h.s.a.l_2 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        h.s.a.l_2 function = this.function;
        h.s.b.k_2.f(function, "$tmp0");
        function.invoke(obj);
    }
}
