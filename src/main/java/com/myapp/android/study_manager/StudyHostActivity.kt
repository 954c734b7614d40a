package com.myapp.android.study_manager

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FooterBinding
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * A study manager screen that hosts the nav graph [graph]; its fragments set the title bar, the
 * header and the background through [binding].
 */
abstract class StudyHostActivity(private val graph: Int) : MyAppBaseActivity() {
    /**
     * Stays null until onCreate runs; the fragments reach the header through it.
     */
    var binding: FooterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FooterBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        // Only on first creation. After recreation the NavHostFragment restores its own graph and
        // back stack, and setting the graph again would reset them.
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
                .navController.setGraph(graph)
        }
        // Going through the dispatcher lets fragment callbacks and the nav back stack handle back
        // first.
        binding!!.imageIcon.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
