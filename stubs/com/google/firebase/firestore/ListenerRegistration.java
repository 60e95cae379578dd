// Stand-in for com.google.firebase.firestore.ListenerRegistration.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; it gets no further calls. */
    void remove();
}
