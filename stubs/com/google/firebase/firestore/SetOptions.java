// Stand-in for com.google.firebase.firestore.SetOptions (merge only).
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    /** set(...) with this merges the given fields into the document instead of replacing it. */
    public static SetOptions merge() {
        return MERGE;
    }
}
