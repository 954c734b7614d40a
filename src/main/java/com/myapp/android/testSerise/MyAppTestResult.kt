package com.myapp.android.testSerise

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 11: a test's result. Only reached by intent here; the owning issue writes the screen.
 */
class MyAppTestResult : AppCompatActivity()
