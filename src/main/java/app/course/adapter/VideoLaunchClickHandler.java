/*
 * Click action that, when online, builds a share link for a video tile through
 * AppUtils.createLiveShareLink from the video's payload ids, title, thumbnail and live flag.
 * Offline it shows a no-internet toast. No purchase or lock check is made, so any row's link can
 * be shared.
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

public final class VideoLaunchClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoLaunchClickHandler(CourseContentAdapter courseContentAdapter, Video video) {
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
            // The arguments match PdfOpenClickHandler except for the type "video" and the video's
            // is_live value placed before folderId. Each payload field needs a non-null
            // getPayloadData.
            AppUtils.createLiveShareLink(this.adapter.activity, this.video.getPayloadData().getCourse_id(), this.video.getId(), this.video.getPayloadData().getTopic_id(), this.video.getPayloadData().getTile_type(), this.video.getPayloadData().getTile_id(), this.video.getPayloadData().getRevert_api(), "video", this.video.getThumbnail_url(), this.video.getTitle(), this.adapter.parentCourseId, this.video.getIs_live(), this.adapter.folderId);
            return;
        }
        Activity activity = this.adapter.activity;
        ViewUtils.showToast(activity, R.string.no_internet_connection, activity, 1);
    }
}
