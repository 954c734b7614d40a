package com.myapp.android.study_manager.stickyNotes

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FooterBinding
import app.extensions.setOnSafeClickListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * Hosts the sticky notes board and its editor (graph sticky_notes_graph); the fragments set the
 * title bar and the background through [binding].
 */
class StickyNotesActivity : MyAppBaseActivity() {
    var binding: FooterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FooterBinding.inflate(layoutInflater)
        setContentView(binding!!.rootView)
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
                .navController.setGraph(R.navigation.sticky_notes_graph)
        }
        binding!!.imageIcon.setOnSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
