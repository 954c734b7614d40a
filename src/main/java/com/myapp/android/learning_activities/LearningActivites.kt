/*
 * A menu screen with two entries, each started through startActivityWithAnim. The back icon
 * finishes this activity directly rather than going through the back dispatcher.
 */
package com.myapp.android.learning_activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.extensions.setOnSafeClickListener
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.learning_activities.air.AirWebViewActivity
import com.myapp.android.learning_activities.translator.TransaltionActivity

/**
 * The learning activities (home tab "lm1"): the Hindi-English translator and the All India Radio
 * page, opened as the drawer opens them.
 */
class LearningActivites : MyAppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_activities)
        findViewById<ImageView>(R.id.backIcon).setOnSafeClickListener { finish() }
        // Opens the translator with no extras.
        findViewById<TextView>(R.id.translator).setOnSafeClickListener {
            AppUtils.startActivityWithAnim(Intent(this, TransaltionActivity::class.java), this)
        }
        // Passes the screen title and the page address as the "title" and "url" extras.
        findViewById<TextView>(R.id.radio).setOnSafeClickListener {
            AppUtils.startActivityWithAnim(
                Intent(this, AirWebViewActivity::class.java)
                    .putExtra("title", "All India Radio")
                    .putExtra("url", "https://newsonair.gov.in/Audio-Archive-Search.aspx"), this
            )
        }
    }
}
