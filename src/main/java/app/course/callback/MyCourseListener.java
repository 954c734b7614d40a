/*
 * Single callback that passes an updated MycourseTable with its course id and ExtendValidity
 * value.
 */
package app.course.callback;

import com.myapp.android.model.ExtendValidity;
import com.myapp.android.table.MycourseTable;

public interface MyCourseListener {
    void onMyCourseUpdated(MycourseTable myCourseTable, String courseId, ExtendValidity extendValidity);
}
