package com.myapp.android.notification

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 16: one notification's detail. Only reached by intent here; the owning issue writes the screen.
 */
class NotificationDescription : AppCompatActivity()
