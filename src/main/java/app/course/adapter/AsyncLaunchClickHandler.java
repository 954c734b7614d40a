/*
 * Click action for a live-class row. It starts setDataCoroutine with the adapter, video, position
 * and holder captured at construction, but only when the device is online and the content is open
 * to the user. Access is granted when the adapter's isPurchased is "1" or the video's is_locked is
 * "0"; otherwise a purchase snackbar is shown. With no network only a toast appears and nothing is
 * launched.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.View;

import app.util.ViewUtils;
import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.Video;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.AppExtensions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * On access, starts setDataCoroutine for this video, position and holder rather than doing the
 * work on the click.
 */
public final class AsyncLaunchClickHandler extends Lambda implements Function1 {
    public final CourseContentAdapter adapter;
    public final Video video;
    public final int position;
    public final CourseContentAdapter.LiveClassViewHolder holder;

    public AsyncLaunchClickHandler(CourseContentAdapter courseContentAdapter, Video video, int position, CourseContentAdapter.LiveClassViewHolder liveClassViewHolder) {
        // The arity 1 given to Lambda matches the single View argument that invoke takes.
        super(1);
        this.adapter = courseContentAdapter;
        this.video = video;
        this.position = position;
        this.holder = liveClassViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        // Generic Function1 entry point: casts the argument to View and returns Unit, so a
        // non-View argument throws ClassCastException.
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.activity)) {
            // Either condition is enough: a purchased course opens every item, and an item with
            // is_locked "0" is open even when unpurchased. getIs_locked must not return null,
            // since equals is called on its result.
            if (Intrinsics.areEqual(this.adapter.isPurchased, "1") || this.video.getIs_locked().equals("0")) {
                // A new CoroutineScope on Dispatchers.IO is built on each click and not stored, so
                // nothing here can cancel it. The click returns at once while setDataCoroutine
                // runs off the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetDataCoroutineKt.setDataCoroutine(this.adapter, this.video, this.position, this.holder, continuation));
                return;
            }
            CourseContentAdapter courseContentAdapter = this.adapter;
            Activity activity = courseContentAdapter.activity;
            ViewUtils.showSnackbar(activity, R.string.accesscontentcoursepurchase, "context.getString(R.stri…esscontentcoursepurchase)", activity);
            return;
        }
        Activity activity2 = this.adapter.activity;
        String string = activity2.getResources().getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…g.no_internet_connection)");
        AppExtensions.showToast(activity2, string);
    }
}
