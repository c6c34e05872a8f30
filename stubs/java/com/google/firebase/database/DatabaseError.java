// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DatabaseError): why a read
// failed, with only the members this project calls.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
