package app.core.common.util;

import android.content.Context;
import android.util.Log;

/**
 * Installed by MyApp as the default handler: logs an uncaught exception, then hands it to the
 * handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.getName() + " of " + context.getPackageName(), throwable);
        // With no previous handler the exception is only logged.
        if (previous != null) {
            // Passed on after logging, so whatever the previous handler does still happens.
            previous.uncaughtException(thread, throwable);
        }
    }
}
