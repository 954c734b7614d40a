package com.myapp.android.liveTest.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 13: the suggested tests of a home tab. Only reached by intent here; the owning issue writes the screen.
 */
class SuggestedTestActivity : AppCompatActivity()
