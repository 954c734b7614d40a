/*
 * Receives the chosen Lists item together with its adapter position.
 */
package app.ui.callback;

import com.myapp.android.model.courses.Lists;

public interface CourseItemCallback {
    void onCourseItemSelected(Lists subJective, int position);
}
