package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics: the served package needs a Google project's configuration
 * the app can't have, and a crash-report service is not rebuilt. Nothing is reported, so the user
 * id that reports would carry is not kept.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike Crashlytics, which attaches the id to later reports.
     */
    public void setUserId(String identifier) {
    }
}
