/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so every value the LiveData emits,
 * including null, is handed to that function unchanged.
 */
package app.subcat.dialog;

import androidx.lifecycle.Observer;

import com.myapp.android.theme.fragment.SubCatCourseFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * @noinspection ClassCanBeRecord
 */
public final class SubCatCourseObserver implements Observer {
    public final Function1 function;

    public SubCatCourseObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        int initialValue = SubCatCourseFragment.initialValue;
        // Only the function is null-checked; the emitted value is forwarded without a check.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
