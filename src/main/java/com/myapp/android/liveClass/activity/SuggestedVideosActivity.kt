package com.myapp.android.liveClass.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 13: the suggested videos of a home tab. Only reached by intent here; the owning issue writes the screen.
 */
class SuggestedVideosActivity : AppCompatActivity()
