/*
 * A Kotlin Function0 callback that finishes the held NotificationDescription when invoked and
 * returns null as the function's result.
 */
package app.notification.listener;

import com.myapp.android.notification.NotificationDescription;

import kotlin.jvm.functions.Function0;

public final class BackClickAction implements Function0 {
    public final NotificationDescription activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.finish();
        return null;
    }

    public BackClickAction(NotificationDescription notificationDescription) {
        this.activity = notificationDescription;
    }
}
