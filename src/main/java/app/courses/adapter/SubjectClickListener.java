/*
 * Handles a tap on a subject card as a one-argument Kotlin function. With a network connection it
 * hands the captured item to the adapter's CourseItemCallback, passing -1 as the second argument;
 * without one it shows a long no-internet toast instead. The context and callback are both read
 * from the owning SubjectAdapter when the tap happens.
 */
package app.courses.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.callback.CourseItemCallback;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import app.extensions.AppExtensions;

public final class SubjectClickListener extends Lambda implements Function1 {
    public final Lists subject;

    public final SubjectAdapter adapter;

    /**
     * Generic Function1 entry point; it casts the argument to View, which throws
     * ClassCastException for any other type, and returns Unit.
     */
    public Object invoke(Object view) {
        this.invoke((View) view);
        return Unit.INSTANCE;
    }

    public void invoke(@NotNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {
            CourseItemCallback subjectCallback = this.adapter.subjectCallback;
            Lists subjectData = this.subject;
            Intrinsics.checkNotNullExpressionValue(subjectData, "subjectdata");
            subjectCallback.onCourseItemSelected(subjectData, -1);
        } else {
            Context context = this.adapter.context;
            AppExtensions.showToast(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }

    }

    public SubjectClickListener(SubjectAdapter $outer, Lists $subject) {
        // The 1 passed up is the lambda's arity, matching the single View argument.
        super(1);
        this.adapter = $outer;
        this.subject = $subject;
    }
}
