package com.myapp.android.study_manager.mygoals

import com.myapp.android.R
import com.myapp.android.study_manager.StudyHostActivity

/** Hosts the goal screens (graph mygoals_graph). */
class MyGoalsActivity : StudyHostActivity(R.navigation.mygoals_graph)
