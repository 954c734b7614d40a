package com.myapp.android.courses.activity

import androidx.appcompat.app.AppCompatActivity

/** Shell for issue 9: a web page screen; reached by intent here, the owning issue writes the screen. */
class WebFragActivity : AppCompatActivity()
