/*
 * Handles a tap on a topic card as a one-argument Kotlin function. When the network is available
 * it passes the captured item, with -1 as the second argument, to the adapter's topicCallback;
 * otherwise it shows a long toast with the no-internet message. Both context and callback come
 * from the owning TopicAdapter at tap time.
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

public final class TopicClickListener extends Lambda implements Function1 {
    public final Lists topic;

    public final TopicAdapter adapter;

    /**
     * Function1's generic entry point; the View cast throws ClassCastException for other argument
     * types, and Unit is returned.
     */
    public Object invoke(Object view) {
        this.invoke((View) view);
        return Unit.INSTANCE;
    }

    public void invoke(@NotNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {
            CourseItemCallback subjectCallback = this.adapter.topicCallback;
            Lists topicData = this.topic;
            Intrinsics.checkNotNullExpressionValue(topicData, "topicdata");
            subjectCallback.onCourseItemSelected(topicData, -1);
        } else {
            Context context = this.adapter.context;
            AppExtensions.showToast(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }

    }

    public TopicClickListener(TopicAdapter $outer, Lists $topic) {
        // The 1 passed up is the lambda's arity, for its single View argument.
        super(1);
        this.adapter = $outer;
        this.topic = $topic;
    }
}
