// Stand-in for the Firebase Realtime Database (not served as a package here): only what the app calls.
package com.google.firebase.database;

public class DatabaseError {
}
