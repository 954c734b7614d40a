/*
 * Click action that, when online and the item is purchased or unlocked, prepares the adapter and
 * fires a meta-source request. It clears isFetchingBitrate, records the video as selectedVideo and
 * calls requestHelper.callApi. A locked, unpurchased item gets the purchase snackbar, and an
 * offline click gets a no-internet toast. Its steps are the same as
 * VideoMetaRequestClickHandler's.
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

public final class VideoMetaRequestAltClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;

    public VideoMetaRequestAltClickHandler(CourseContentAdapter courseContentAdapter, Video video) {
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
            // Access rule: isPurchased "1" or is_locked "0"; getIs_locked must be non-null.
            if (Intrinsics.areEqual(this.adapter.isPurchased, "1") || this.video.getIs_locked().equals("0")) {
                // Both fields are written before callApi. Because they are shared adapter state, a
                // second click before a reply arrives replaces selectedVideo.
                this.adapter.isFetchingBitrate = false;
                this.adapter.selectedVideo = this.video;
                // The request carries no body of its own here (""). The video travels only through
                // selectedVideo on the adapter.
                this.adapter.requestHelper.callApi("https://api.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                return;
            }
            CourseContentAdapter courseContentAdapter = this.adapter;
            Activity activity = courseContentAdapter.activity;
            ViewUtils.showSnackbar(activity, R.string.accesscontentcoursepurchase, "context.getString(R.stri…esscontentcoursepurchase)", activity);
            return;
        }
        Activity activity2 = this.adapter.activity;
        ViewUtils.showToast(activity2, R.string.no_internet_connection, activity2, 1);
    }
}
