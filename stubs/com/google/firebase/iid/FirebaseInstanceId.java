// Stand-in for Firebase Instance ID (push registration, not served as a package here): only what the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out one push token per installation (per process here).
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
