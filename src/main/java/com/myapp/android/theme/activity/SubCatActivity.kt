package com.myapp.android.theme.activity

import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.table.CourseDetailTable

/**
 * The course host: the screens of a course or category run inside it (course browsing fills it).
 */
class SubCatActivity : MyAppBaseActivity() {
    var selectedCourse: CourseDetailTable? = null
    var lastCourseDetail: CourseDetailTable? = null
}
