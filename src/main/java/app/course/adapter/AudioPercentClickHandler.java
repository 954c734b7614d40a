/*
 * Click action for a live-class row that branches on network, access and the video's percentage.
 * When online with access, a percentage of exactly 100 goes to launchLiveCheck; any other value
 * clears the audio flag to the empty string and then calls handleLiveClick. When online without
 * access, the purchase snackbar is shown. When offline, launchLiveCheck still runs first, and then
 * a no-internet toast is shown.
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
import app.extensions.AppExtensions;

public final class AudioPercentClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final CourseContentAdapter.LiveClassViewHolder holder;

    public AudioPercentClickHandler(CourseContentAdapter courseContentAdapter, Video video, CourseContentAdapter.LiveClassViewHolder liveClassViewHolder) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
        this.holder = liveClassViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            if (Intrinsics.areEqual(this.adapter.isPurchased, "1") || this.video.getIs_locked().equals("0")) {
                // Only exactly 100 takes this branch; 99 or 101 fall through to handleLiveClick.
                if (this.video.getPercentage() == 100) {
                    CourseContentAdapter.LiveClassViewHolder.launchLiveCheck(this.holder, this.video);
                    return;
                } else {
                    // The audio flag is cleared before handleLiveClick, so that call sees the
                    // empty value. AudioToggleClickHandler sets "1" at the same point instead.
                    this.video.setAudio("");
                    this.holder.handleLiveClick(this.video);
                    return;
                }
            }
            CourseContentAdapter courseContentAdapter = this.adapter;
            Activity activity = courseContentAdapter.activity;
            ViewUtils.showSnackbar(activity, R.string.accesscontentcoursepurchase, "context.getString(R.stri…esscontentcoursepurchase)", activity);
        } else {
            // The offline path still calls launchLiveCheck before the toast, unlike
            // AsyncLaunchClickHandler, which only toasts.
            CourseContentAdapter.LiveClassViewHolder.launchLiveCheck(this.holder, this.video);
            Activity activity2 = this.adapter.activity;
            String string = activity2.getResources().getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…g.no_internet_connection)");
            AppExtensions.showToast(activity2, string);
        }
    }
}
