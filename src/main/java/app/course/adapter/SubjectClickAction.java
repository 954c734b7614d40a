/*
 * Handles a tap on a subject card. With a network connection and the adapter's isSkip equal to
 * "0", it packs the subject and course ids into a Bundle and navigates from the subject screen to
 * the topic screen. With no connection it shows the no-internet toast. Any other isSkip value,
 * null included, makes the tap do nothing.
 */
package app.course.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.AppExtensions;

public final class SubjectClickAction extends Lambda implements Function1 {
    public final SubjectAdapter adapter;
    public final Lists subject;


    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {
            if (Intrinsics.areEqual(this.adapter.isSkip, "0")) {
                Bundle bundle = new Bundle();
                bundle.putString("isSkip", this.adapter.isSkip);
                bundle.putString("tile_id", this.adapter.tileId);
                bundle.putString("revert_api", this.adapter.revertApi);
                // Id and name come from the tapped subject, while the course ids, tile id and
                // revert_api come from the adapter, so every card of one list shares them.
                bundle.putString("subject_id", this.subject.getId());
                bundle.putString("subject_name", this.subject.getTitle());
                bundle.putString("course_id_main", this.adapter.mainCourseId);
                bundle.putString("course_parent_id", this.adapter.parentCourseId);
                // meta carries the subject's nested list as a Gson JSON string, so the next screen
                // receives it as plain text in the Bundle.
                bundle.putString("meta", new Gson().toJson(this.subject.getList()));
                // findNavController searches up from the tapped view, so the view must sit inside
                // a navigation host; navigate throws if the current destination lacks this action.
                Navigation.findNavController(view).navigate(R.id.action_subjectFragment_to_topicFragment, bundle);
            }
        } else {
            Context context = this.adapter.context;
            AppExtensions.showToast(context, context.getResources().getString(R.string.no_internet_connection), 1);
        }
        // Unit is returned because Function1 callers written in Kotlin expect it.
        return Unit.INSTANCE;
    }

    public SubjectClickAction(SubjectAdapter subjectAdapter, Lists subject) {
        // Arity 1 matches Function1; the single argument is the clicked view.
        super(1);
        this.adapter = subjectAdapter;
        this.subject = subject;
    }
}
