package com.myapp.android.theme.activity

import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * The course host: the screens of a course or category run inside it (course browsing fills it).
 */
class SubCatActivity : MyAppBaseActivity()
