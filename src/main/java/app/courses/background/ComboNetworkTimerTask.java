/*
 * When the timer fires, this task asks the fragment's NetworkCall to request the course-detail
 * endpoint with an empty second argument and both flags false. It runs on the Timer's thread, and
 * it throws UninitializedPropertyAccessException if the fragment's networkCall has not been
 * assigned yet.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.ComboFragment;

import app.network.api.NetworkCall;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class ComboNetworkTimerTask extends TimerTask {
    public final ComboFragment fragment;

    public ComboNetworkTimerTask(ComboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NetworkCall networkCall = this.fragment.networkCall;
        if (networkCall != null) {
            networkCall.callApi("https://api.courses.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("networkCall");
            throw null;
        }
    }
}
