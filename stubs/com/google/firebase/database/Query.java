// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/** Children of a path ordered by key, optionally only the last few. */
public class Query {
    final Tree tree;
    final String path;
    int limitToLast = Integer.MAX_VALUE;

    Query(Tree tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    public Query orderByKey() {
        Query q = new Query(tree, path);
        q.limitToLast = limitToLast;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = new Query(tree, path);
        q.limitToLast = limit;
        return q;
    }

    @SuppressWarnings("unchecked")
    Object read() {
        Object value = tree.get(path);
        if (!(value instanceof Map) || limitToLast == Integer.MAX_VALUE) return value;
        TreeMap<String, Object> all = new TreeMap<>((Map<String, Object>) value);
        while (all.size() > limitToLast) all.pollFirstEntry();
        return all;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value = read();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
