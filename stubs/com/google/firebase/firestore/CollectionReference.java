// Stand-in for com.google.firebase.firestore.CollectionReference (in-memory store).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyList(), Collections.emptyList(), -1);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    /** A new document with a random 20-character id. */
    public DocumentReference document() {
        return document(firestore.newId());
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) throw new IllegalArgumentException("Provided document path must not be null or empty");
        return new DocumentReference(firestore, FirebaseFirestore.checkPath(path + "/" + documentPath, false));
    }

    /** Writes the data to a new document with a random id. */
    public Task<DocumentReference> add(Object data) {
        // Firestore's add task finishes when the backend commits the write; this one is already
        // complete when returned, and failed if set failed.
        DocumentReference ref = document();
        Task<Void> done = ref.set(data);
        return done.isSuccessful() ? Tasks.forResult(ref) : Tasks.forException(done.getException());
    }
}
