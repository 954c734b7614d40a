package com.myapp.android.notification

import androidx.appcompat.app.AppCompatActivity

/**
 * Shell for issue 16: the notification list. Only reached by intent here; the owning issue writes the screen.
 */
class NotificationActivity : AppCompatActivity()
