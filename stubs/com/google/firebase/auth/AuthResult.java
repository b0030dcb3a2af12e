// Stand-in for Firebase Authentication (a sign-in service, not served as a package here): only what the app calls.
package com.google.firebase.auth;

/**
 * The result of a completed sign-in.
 */
public interface AuthResult {
}
