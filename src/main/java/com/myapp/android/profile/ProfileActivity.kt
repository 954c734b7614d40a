package com.myapp.android.profile

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 17: the profile screen. Only reached by intent here; the owning issue writes the screen.
 */
class ProfileActivity : AppCompatActivity()
