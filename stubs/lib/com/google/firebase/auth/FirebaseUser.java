package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth): its e-mail.
 */
public final class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    /**
     * Only the e-mail is kept; Firebase's user also gives getUid() and more.
     */
    public String getEmail() {
        return email;
    }
}
