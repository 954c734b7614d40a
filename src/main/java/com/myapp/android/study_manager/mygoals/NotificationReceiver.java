/*
 * Turns each matching broadcast into a high-priority notification. It makes sure the channel
 * exists on API 26 and later, builds the notification from the intent's two string extras, and
 * posts it under a time-based id. Nothing is kept between broadcasts.
 */
package com.myapp.android.study_manager.mygoals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.myapp.android.R;

/**
 * Posts a goal's reminder when its alarm (set by SaveGoalAction) goes off: the goal's title
 * (extra "ttl") and description (extra "desc").
 */
public final class NotificationReceiver extends BroadcastReceiver {
    /**
     * Shared by the channel and the builder. On API 26 and later, a notification posted to a
     * channel id that was never created is not shown.
     */
    public static final String CHANNEL_ID = "goal_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Channels exist only from API 26. Creating one with an existing id does not reset the
        // user's settings for it, so repeating this on every broadcast is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.goal_reminder_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // A missing extra gives null, and the notification is then shown without that line of
        // text.
        NotificationCompat.Builder reminder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_goal_reminder)
                .setContentTitle(intent.getStringExtra("ttl"))
                .setContentText(intent.getStringExtra("desc"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // The id is the clock in milliseconds cut to int, so each reminder normally gets its own
        // notification rather than replacing the previous one.
        manager.notify((int) System.currentTimeMillis(), reminder.build());
    }
}
