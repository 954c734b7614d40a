/*
 * Acts as a menu screen. Once the layout is set, three click handlers are attached: one closes the
 * screen, and the other two each start a separate study host activity through
 * AppUtils.startActivityWithAnim. Nothing is stored, and every tap builds a new explicit Intent.
 */
package com.myapp.android.study_manager

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.extensions.setOnSafeClickListener
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.study_manager.mygoals.MyGoalsActivity
import com.myapp.android.study_manager.stickyNotes.StickyNotesActivity

/**
 * The study manager (home tab "sm1"): opens the goals with their reminders and the sticky notes.
 */
class StudyManagerActivity : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_manager)
        // The back icon calls finish() directly rather than going through the back dispatcher, so
        // back callbacks registered on this activity do not run for this tap.
        findViewById<ImageView>(R.id.backIcon).setOnSafeClickListener { finish() }
        findViewById<TextView>(R.id.myGoals).setOnSafeClickListener {
            AppUtils.startActivityWithAnim(Intent(this, MyGoalsActivity::class.java), this)
        }
        findViewById<TextView>(R.id.stickyNotes).setOnSafeClickListener {
            AppUtils.startActivityWithAnim(Intent(this, StickyNotesActivity::class.java), this)
        }
    }
}
