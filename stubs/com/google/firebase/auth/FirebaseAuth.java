// Stand-in for Firebase Auth (not served here): the sign-in service is not rebuilt; this is the
// plain entry point the app's code asks for.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Needs no FirebaseApp here; Firebase's getInstance throws without one.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
