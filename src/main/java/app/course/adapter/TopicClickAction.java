/*
 * Handles a tap on a topic card. With a network connection and the adapter's isSkip equal to "0"
 * or "1", it packs the topic, subject and course ids into a Bundle and navigates from the topic
 * screen to the second-layer screen. With no connection it shows the no-internet toast.
 */
package app.course.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.AppExtensions;

public final class TopicClickAction extends Lambda implements Function1 {
    public final TopicAdapter adapter;
    public final Lists topic;


    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {
            // Example: isSkip "1" navigates here, while SubjectClickAction accepts only "0". "2"
            // or null leaves the tap without effect.
            if (Intrinsics.areEqual(this.adapter.isSkip, "0") || Intrinsics.areEqual(this.adapter.isSkip, "1")) {
                Bundle bundle = new Bundle();
                bundle.putString("isSkip", this.adapter.isSkip);
                bundle.putString("tile_id", this.adapter.tileId);
                bundle.putString("revert_api", this.adapter.revertApi);
                bundle.putString("topic_id", this.topic.getId());
                bundle.putString("topic_name", this.topic.getTitle());
                bundle.putString("subject_id", this.adapter.subjectId);
                bundle.putString("course_id_main", this.adapter.mainCourseId);
                bundle.putString("course_parent_id", this.adapter.parentCourseId);
                // findNavController needs the view inside a navigation host, and navigate throws
                // if the current destination lacks this action.
                Navigation.findNavController(view).navigate(R.id.action_topicFragment_to_myAppSeconLayer, bundle);
            }
        } else {
            Context context = this.adapter.context;
            AppExtensions.showToast(context, context.getResources().getString(R.string.no_internet_connection), 1);
        }
        // Unit is returned as Function1 callers written in Kotlin expect.
        return Unit.INSTANCE;
    }

    public TopicClickAction(TopicAdapter topicAdapter, Lists lists) {
        // Arity 1 matches Function1, whose one argument is the clicked view.
        super(1);
        this.adapter = topicAdapter;
        this.topic = lists;
    }
}
