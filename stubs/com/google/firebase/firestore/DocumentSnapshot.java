// Stand-in for com.google.firebase.firestore.DocumentSnapshot: a copy of one in-memory document
// at the time it was read. Server timestamps read back as java.util.Date.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private static final SnapshotMetadata SERVER = new SnapshotMetadata(false, false);

    private final FirebaseFirestore firestore;
    private final String path;
    /** null when the document does not exist. */
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** All fields (a fresh copy), or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    /** The field's value, or null when the field or the document is missing. */
    public Object get(String field) {
        // The field name is a plain key here; Firestore's get reads a dotted name such as "a.b" as
        // a path into nested maps.
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public SnapshotMetadata getMetadata() {
        return SERVER;
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = get(field);
        if (v != null && !type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    @Override public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + data + "}";
    }
}
