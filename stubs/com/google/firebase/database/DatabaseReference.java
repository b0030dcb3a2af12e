// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

/** A path in the tree. push() makes a child with a new key that sorts after the earlier ones. */
public class DatabaseReference extends Query {
    private static long lastPush;

    DatabaseReference(Tree tree, String path) {
        super(tree, path);
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(tree, path + "/" + key);
    }

    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(lastPush + 1, System.currentTimeMillis());
            return child(String.format("-%013d", lastPush));
        }
    }

    public void setValue(Object value) {
        tree.set(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.remove(listener);
    }
}
