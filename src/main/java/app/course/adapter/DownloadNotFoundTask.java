/*
 * Handles the case where no video download is found: it resets the adapter's selectedPosition to
 * -1, closes the shared progress dialog and shows a toast.
 */
package app.course.adapter;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class DownloadNotFoundTask implements Runnable {
    public final CourseContentAdapter activity;

    public DownloadNotFoundTask(CourseContentAdapter courseContentAdapter) {
        activity = courseContentAdapter;
    }

    @Override
    public final void run() {
        CourseContentAdapter courseContentAdapter = activity;
        // Throws if the adapter reference is null, before any state is touched.
        Intrinsics.checkNotNullParameter(courseContentAdapter, "this$0");
        courseContentAdapter.selectedPosition = -1;
        AppUtils.dismissDialog();
        AppExtensions.showToast(courseContentAdapter.activity, "No Video Download Found");
    }
}
