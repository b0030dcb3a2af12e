// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The data and the listeners, by path ("Devices/7/-key"). Listeners hear changes on the main thread. */
class Tree {
    /**
     * Data lives only in this process's memory and is gone when it ends, unlike the Realtime
     * Database, which keeps it on its server and syncs it between clients.
     */
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    synchronized Object get(String path) {
        Object node = root;
        for (String key : keys(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        synchronized (this) {
            Map<String, Object> node = root;
            String[] keys = keys(path);
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(keys[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], copy(value));
        }
        for (Object[] l : new ArrayList<>(listeners)) {
            String at = (String) l[0];
            if (path.equals(at) || path.startsWith(at + "/") || at.startsWith(path + "/")) deliver(at, (ValueEventListener) l[1]);
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    void remove(ValueEventListener listener) {
        listeners.removeIf(l -> l[1] == listener);
    }

    /**
     * Only onDataChange is ever called here; the real database calls onCancelled when a read or
     * listen is refused.
     */
    void deliver(final String path, final ValueEventListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(get(path)));
            }
        });
    }

    private static String[] keys(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    /** A deep copy, with whole numbers as Long and other numbers as Double, as the database returns them. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) copy.put(e.getKey(), copy(e.getValue()));
            return copy;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        return value;
    }
}
