/*
 * Callback pair reporting that a CourseDataTable was changed or removed.
 */
package app.course.callback;

import com.myapp.android.table.CourseDataTable;

public interface CourseDataListener {
    void onCourseDataChanged(CourseDataTable courseData);
    void onCourseDataRemoved(CourseDataTable courseData);
}
