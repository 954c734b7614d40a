/*
 * TimerTask that, when its Timer fires it, has the captured CourseDetailsFragment call the course
 * detail URL through callApi on the Timer's thread.
 */
package app.courses.background;

import com.myapp.android.courses.fragment.CourseDetailsFragment;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public final CourseDetailsFragment this$0;

    public RefreshTask(CourseDetailsFragment $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public void run() {
        this.this$0.callApi("https://api.coursehub.example/index.php/api/course_deprecated/get_course_detail", "", false, false);
    }
}
