// Stand-in for com.google.firebase.firestore.DocumentReference (in-memory store). set replaces the
// document, set with SetOptions.merge() merges into it, update changes top-level fields of an
// existing document (fails with NOT_FOUND otherwise), delete removes it (its subcollections stay).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) throw new IllegalArgumentException("Provided collection path must not be null or empty");
        return new CollectionReference(firestore, FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    public Task<Void> set(Object data) {
        return write(new FirebaseFirestore.Write(path, FirebaseFirestore.Write.SET, data));
    }

    public Task<Void> set(Object data, SetOptions options) {
        // Every SetOptions acts as merge() here; Firestore's mergeFields options merge only the
        // named fields.
        return write(new FirebaseFirestore.Write(path, FirebaseFirestore.Write.MERGE, data));
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(new FirebaseFirestore.Write(path, FirebaseFirestore.Write.UPDATE, data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // Each name is used as a whole key, so "a.b" makes a top-level key; Firestore's update
        // reads dots as a path into nested maps.
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    public Task<Void> delete() {
        return write(new FirebaseFirestore.Write(path, FirebaseFirestore.Write.DELETE, null));
    }

    /** Called now with the current document, then after every write to it, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<? super DocumentSnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.Registration() {
            @Override boolean touchedBy(String docPath) {
                return docPath.equals(path);
            }

            @Override void fire() {
                listener.onEvent(firestore.read(path), null);
            }
        });
    }

    private Task<Void> write(FirebaseFirestore.Write w) {
        return firestore.commit(Collections.singletonList(w));
    }

    @Override public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override public int hashCode() {
        return path.hashCode();
    }

    @Override public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
