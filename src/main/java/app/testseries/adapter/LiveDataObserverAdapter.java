package app.testseries.adapter;

import e.s.x;

/**
 * Observer that forwards every changed value unchanged to the wrapped function.
 */
public final class LiveDataObserverAdapter implements x {
    public final h.s.a.l_2 function;

    public LiveDataObserverAdapter(h.s.a.l_2 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        h.s.a.l_2 function = this.function;
        h.s.b.k_2.f(function, "$tmp0");
        function.invoke(obj);
    }
}
