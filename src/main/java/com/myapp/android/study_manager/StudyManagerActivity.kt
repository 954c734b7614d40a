package com.myapp.android.study_manager

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 17: the study manager. Only reached by intent here; the owning issue writes the screen.
 */
class StudyManagerActivity : AppCompatActivity()
