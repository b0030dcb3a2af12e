// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

/** The value at a path when it was read: nested maps, strings, numbers and booleans. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
