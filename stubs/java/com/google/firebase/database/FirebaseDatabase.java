// Stand-in for the Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase), with
// only the members this project calls. The tree is read from the stub backend: the system property
// firebase.database.url gives its base URL (e.g. http://127.0.0.1:PORT/firebase), and
// GET <base>/<path>.json answers the JSON subtree at that path (null when absent).
package com.google.firebase.database;

public class FirebaseDatabase {
    /** System property holding the base URL of the database tree. */
    static final String URL_PROPERTY = "firebase.database.url";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
