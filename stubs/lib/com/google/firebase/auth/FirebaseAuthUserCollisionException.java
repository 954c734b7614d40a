package com.google.firebase.auth;

/**
 * Stand-in (see FirebaseAuth): an account with that e-mail exists already.
 */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
