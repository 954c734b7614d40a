/*
 * Click action for a video row inside a folder holder. When online and the item is purchased or
 * unlocked, it reports the click to the adapter's itemClickListener with the holder's current
 * position and an empty action string. A locked, unpurchased item shows the purchase snackbar, and
 * an offline click shows a no-internet toast.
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

public final class VideoItemClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final CourseContentAdapter.FolderViewHolder holder;

    public VideoItemClickHandler(CourseContentAdapter courseContentAdapter, Video video, CourseContentAdapter.FolderViewHolder folderViewHolder) {
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
        this.holder = folderViewHolder;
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
                // The position comes from the holder at click time, not from bind time. The empty
                // action string separates a plain open from the "marks" action sent by
                // MarksClickHandler with position 0.
                this.adapter.itemClickListener.onVideoAction(this.holder.getAbsoluteAdapterPosition(), this.video, "");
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
