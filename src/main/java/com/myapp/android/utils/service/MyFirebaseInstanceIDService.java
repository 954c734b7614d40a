/*
 * Firebase messaging service that saves each new registration token and turns each incoming
 * message into a notification the user can tap. onMessageReceived copies every data entry into an
 * Intent for the main shell and turns notification_code into an int. It takes the title and body
 * from the notification payload, or else from the data keys "title" and "message". It then ensures
 * the channel exists on Android 8.0 and later and posts the notification under a time-based id.
 */
package com.myapp.android.utils.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.myapp.android.R;

import java.util.Map;

import app.util.PrefsHelper;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    /** The main shell that routes a notification by its notification_code extra. */
    static final String THEME_ACTIVITY = "com.myapp.android.theme.activity.ThemeActivity";
    static final String CHANNEL_ID = "notifications";

    public String token;

    @Override
    public void onNewToken(String token) {
        this.token = token;
        // commit() writes synchronously, so the token is saved before onNewToken returns.
        PrefsHelper.getInstance().editor.putString("firebase_token_id", token).commit();
    }

    /**
     * Posts the message as a notification; a tap opens the main shell with the message's data as
     * extras, notification_code as a number.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intent intent = new Intent().setClassName(this, THEME_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        String code = data.get("notification_code");
        // Overwrites the string copy from the loop with an int. A missing or empty code becomes 0
        // and "7" becomes 7, while a non-numeric value makes parseInt throw NumberFormatException.
        intent.putExtra("notification_code", code == null || code.isEmpty() ? 0 : Integer.parseInt(code));
        RemoteMessage.Notification shown = message.getNotification();
        String title = shown != null && shown.getTitle() != null ? shown.getTitle() : data.get("title");
        String body = shown != null && shown.getBody() != null ? shown.getBody() : data.get("message");

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (O), so the channel is created there
        // on each message before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The millisecond time, truncated to int, is both the request code and the notification
        // id. Each message therefore gets its own notification and PendingIntent, except that two
        // messages in the same millisecond share one.
        int id = (int) System.currentTimeMillis();
        PendingIntent open = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_unseen_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build());
    }
}
