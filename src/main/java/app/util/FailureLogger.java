/*
 * Writes each failed task's exception, with its stack trace, to the error log under the
 * FailureLogger tag.
 */
package app.util;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs why a task failed.
 */
public final class FailureLogger implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("FailureLogger", "task failed", e);
    }
}
