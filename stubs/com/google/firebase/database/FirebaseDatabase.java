// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

/**
 * One in-memory tree for the process. Values are kept as the database keeps them: maps of
 * children by key, and whole numbers as Long.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Tree tree = new Tree();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, path);
    }
}
