package com.myapp.android.study_manager.mygoals

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FooterBinding
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * Hosts the goal screens (graph mygoals_graph); the fragments set the title bar through [binding].
 */
class MyGoalsActivity : MyAppBaseActivity() {
    var binding: FooterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FooterBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
                .navController.setGraph(R.navigation.mygoals_graph)
        }
        binding!!.imageIcon.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
