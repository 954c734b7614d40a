package com.myapp.android.helpDesk

import android.os.Bundle
import android.view.View
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * The help desk, opened from the drawer: hosts help_desk_graph (the user's queries, raising one,
 * and a query's thread) under a title bar whose back arrow leaves the current screen.
 */
class HelpDeskActivity : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_desk)
        // Goes through the dispatcher so registered back callbacks run first, instead of finishing
        // the activity outright.
        findViewById<View>(R.id.backIcon).setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
