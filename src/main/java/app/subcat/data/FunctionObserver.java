/*
 * Adapts a Kotlin one-argument function to the lifecycle Observer interface, so a lambda can be
 * registered wherever an Observer is expected.
 */
package app.subcat.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.myapp.android.theme.activity.SubCatActivity;

import kotlin.jvm.functions.Function1;

/** Forwards every observed value to the wrapped function. */
public final class FunctionObserver implements Observer {

    @NonNull
    public final Function1 function;

    public FunctionObserver(@NonNull
                                Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 function = this.function;
        int defaultNotificationCode = SubCatActivity.defaultIndex;
        // The function's return value is dropped, since onChanged returns nothing.
        function.invoke(value);
    }

}
