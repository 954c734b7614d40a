package com.google.firebase.auth;

/**
 * Stand-in (see FirebaseAuth): the credentials given are malformed or wrong.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
