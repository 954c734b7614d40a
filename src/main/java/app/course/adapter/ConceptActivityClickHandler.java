/*
 * Click action that opens Concept_newActivity for a concept tile when the device is online and the
 * item is purchased or unlocked. It passes the video id, title, modified value and tile id, plus a
 * composite course id built from the adapter's parent and main course ids. A locked, unpurchased
 * item shows the purchase snackbar instead, and an offline click shows a no-internet toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.ViewUtils;
import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConceptActivityClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public ConceptActivityClickHandler(CourseContentAdapter courseContentAdapter, Video video) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        String courseId;
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            // Access rule shared with the other row handlers: isPurchased "1" or is_locked "0";
            // getIs_locked must be non-null.
            if (Intrinsics.areEqual(this.adapter.isPurchased, "1") || this.video.getIs_locked().equals("0")) {
                Video video = this.video;
                CourseContentAdapter courseContentAdapter = this.adapter;
                // The course id is "<parent>_<main>", and an empty parent repeats the main id. For
                // example, main "42" with parent "" gives "42_42", while parent "7" gives "7_42".
                if (Intrinsics.areEqual(courseContentAdapter.parentCourseId, "")) {
                    courseId = courseContentAdapter.mainCourseId + '_' + courseContentAdapter.mainCourseId;
                } else {
                    courseId = courseContentAdapter.parentCourseId + '_' + courseContentAdapter.mainCourseId;
                }
                Intent i = new Intent(courseContentAdapter.activity, Concept_newActivity.class);
                i.putExtra("id", video.getId());
                i.putExtra("name", video.getTitle());
                i.putExtra("course_id", courseId);
                i.putExtra("modified", video.getModified());
                // getPayloadData must be non-null here, or building the intent throws before the
                // activity starts.
                i.putExtra("tile_id", video.getPayloadData().getTile_id());
                Activity activity = courseContentAdapter.activity;
                // The activity is started through AppUtils.startActivityWithAnim rather than
                // startActivity directly.
                AppUtils.startActivityWithAnim(i, activity);
                return;
            }
            CourseContentAdapter courseContentAdapter2 = this.adapter;
            Activity activity2 = courseContentAdapter2.activity;
            ViewUtils.showSnackbar(activity2, R.string.accesscontentcoursepurchase, "context.getString(R.stri…esscontentcoursepurchase)", activity2);
            return;
        }
        Activity activity3 = this.adapter.activity;
        ViewUtils.showToast(activity3, R.string.no_internet_connection, activity3, 1);
    }
}
