package com.myapp.android.courses.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 9: the in-app web page screen. Only reached by intent here; the owning issue writes the screen.
 */
class WebFragActivity : AppCompatActivity()
