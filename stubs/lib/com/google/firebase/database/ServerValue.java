package com.google.firebase.database;

/**
 * Stand-in for Firebase's ServerValue (see FirebaseDatabase): a value that the database works out
 * as it writes it. increment(n) adds n to the number stored at the path, or to 0 where none is.
 */
public final class ServerValue {

    final long increment;

    private ServerValue(long increment) {
        this.increment = increment;
    }

    /**
     * Firebase returns a placeholder map here; this stub returns its own object.
     */
    public static Object increment(long delta) {
        return new ServerValue(delta);
    }
}
