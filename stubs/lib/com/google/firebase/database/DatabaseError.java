package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError (see FirebaseDatabase). The in-memory tree refuses no
 * read, so none is made; the listeners' onCancelled takes this type.
 */
public final class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Only the message is kept; Firebase's DatabaseError also has getCode() and toException().
     */
    public String getMessage() {
        return message;
    }
}
