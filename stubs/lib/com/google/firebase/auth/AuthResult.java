package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth); the app reads only
 * whether the task succeeded.
 */
public final class AuthResult {
    /**
     * Firebase's AuthResult is an interface with getUser(); this stub carries nothing.
     */
    AuthResult() {
    }
}
