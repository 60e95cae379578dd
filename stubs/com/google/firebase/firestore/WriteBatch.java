// Stand-in for com.google.firebase.firestore.WriteBatch: writes are collected and applied together
// at commit, all or none (an update of a missing document fails the whole batch).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        return add(new FirebaseFirestore.Write(ref.path, FirebaseFirestore.Write.SET, data));
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        // options is not read, so even null gives a merge, whereas Firestore rejects null options.
        return add(new FirebaseFirestore.Write(ref.path, FirebaseFirestore.Write.MERGE, data));
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        return add(new FirebaseFirestore.Write(ref.path, FirebaseFirestore.Write.UPDATE, data));
    }

    public WriteBatch delete(DocumentReference ref) {
        return add(new FirebaseFirestore.Write(ref.path, FirebaseFirestore.Write.DELETE, null));
    }

    public Task<Void> commit() {
        check();
        committed = true;
        return firestore.commit(writes);
    }

    private WriteBatch add(FirebaseFirestore.Write w) {
        check();
        writes.add(w);
        return this;
    }

    private void check() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
    }
}
