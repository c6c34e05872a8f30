// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DatabaseReference): a
// location in the tree; its reads and orderByChild come from Query.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null);
    }
}
