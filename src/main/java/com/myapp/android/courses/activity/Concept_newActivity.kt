package com.myapp.android.courses.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 9: the concept (HTML note) screen. Only reached by intent here; the owning issue writes the screen.
 */
class Concept_newActivity : AppCompatActivity()
