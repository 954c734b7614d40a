package com.myapp.android.helpDesk

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 15: the help desk. Only reached by intent here; the owning issue writes the screen.
 */
class HelpDeskActivity : AppCompatActivity()
