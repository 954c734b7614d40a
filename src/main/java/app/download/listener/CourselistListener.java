/*
 * Callback interface for reacting when a course is picked from a list.
 */
package app.download.listener;

import com.myapp.android.model.Courselist;

public interface CourselistListener {

    void onCourseSelected(Courselist courselist);

}
