// Stand-in for com.google.firebase.FirebaseApp (Firebase is not on Maven Central). There are no
// options or project: initializeApp only marks the default app as set up, which
// FirebaseFirestore.getInstance() requires, as the real one does.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Sets up the default app, or returns it when it is already set up. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // This never gives null; Firebase's initializeApp(Context) returns null when the app's
        // resources hold no Firebase options.
        if (defaultApp == null) defaultApp = new FirebaseApp(context);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }
}
