package com.myapp.android.home.fragment

import androidx.fragment.app.Fragment

/**
 * Shell for issue 8: the "my library" (my courses) tab of ThemeActivity's bottom navigation; the
 * owning issue writes its list.
 */
class ActiveCourseFragment : Fragment()
