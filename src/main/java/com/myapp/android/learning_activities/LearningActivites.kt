package com.myapp.android.learning_activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 17: the learning activities. Only reached by intent here; the owning issue writes the screen.
 */
class LearningActivites : AppCompatActivity()
