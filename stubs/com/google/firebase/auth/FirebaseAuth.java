// Stand-in for Firebase Authentication (a sign-in service, not served as a package here): only what the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Signs in without a server: any non-empty e-mail and password succeed, an empty one fails.
 * The returned Task is a real play-services Task, completed at once.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            source.setException(new IllegalArgumentException("Given String is empty or null"));
        } else {
            source.setResult(new AuthResult() {
            });
        }
        return source.getTask();
    }
}
