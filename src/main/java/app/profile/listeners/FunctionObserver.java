/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value to it
 * unchanged and dropping the function's return value.
 */
package app.profile.listeners;

import androidx.lifecycle.Observer;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.profile.ProfileActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        StatesCities statesCities = ProfileActivity.cities;
        // Throws if the wrapped function is null, at the first change rather than at construction.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
