package com.myapp.android.study_manager.stickyNotes

import com.myapp.android.R
import com.myapp.android.study_manager.StudyHostActivity

/** Hosts the sticky notes board and its editor (graph sticky_notes_graph). */
class StickyNotesActivity : StudyHostActivity(R.navigation.sticky_notes_graph)
