/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each emitted value, null
 * included, goes straight to that function.
 */
package app.subcat.dialog;

import androidx.lifecycle.Observer;

import com.myapp.android.theme.fragment.SearchCourseFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * @noinspection ClassCanBeRecord
 */
public final class SearchCourseObserver implements Observer {
    public final Function1 function;

    public SearchCourseObserver(Function1 function) {

        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        int defaultValue = SearchCourseFragment.defaultValue;
        // Only the stored function is null-checked here; the emitted value is passed on as it is.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
