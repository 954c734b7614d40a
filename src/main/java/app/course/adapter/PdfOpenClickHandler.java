/*
 * Click action that, when online, builds a share link for a PDF tile through
 * AppUtils.createPdfShareLink. It passes the video's payload ids, the fixed type "pdf", the
 * thumbnail and title, and the adapter's parent course and folder ids. Offline it shows a
 * no-internet toast instead. No purchase or lock check is made first, so locked items can still be
 * shared.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;

import app.util.ViewUtils;
import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfOpenClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public PdfOpenClickHandler(CourseContentAdapter courseContentAdapter, Video video) {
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
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            Activity activity = this.adapter.activity;
            // getPayloadData is called again for each field and must be non-null, or the first
            // call throws before any link is built.
            String course_id = this.video.getPayloadData().getCourse_id();
            String id = this.video.getId();
            String topic_id = this.video.getPayloadData().getTopic_id();
            String tile_type = this.video.getPayloadData().getTile_type();
            String tile_id = this.video.getPayloadData().getTile_id();
            // Argument order is positional: payload course id, video id, topic, tile type, tile
            // id, revert api, "pdf", thumbnail, title, parent course id, folder id.
            AppUtils.createPdfShareLink(activity, course_id, id, topic_id, tile_type, tile_id, this.video.getPayloadData().getRevert_api(), "pdf", this.video.getThumbnail_url(), this.video.getTitle(), this.adapter.parentCourseId, this.adapter.folderId);
            return;
        }
        Activity activity2 = this.adapter.activity;
        ViewUtils.showToast(activity2, R.string.no_internet_connection, activity2, 1);
    }
}
