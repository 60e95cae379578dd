// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firebase is not on Maven Central):
// a working Firestore kept in memory. Documents are maps stored by path, with subcollections;
// writes apply at once, snapshot listeners hear every write that touches them.
// Data for a run: on first use the JSON file named by the system property dashit.data, or else the
// environment variable DASHIT_DATA, is loaded (neither set: the store starts empty). Shape:
//   {"collection": {"docId": {"field": value, ..., "__collections": {"sub": {"docId": {...}}}}}}
// Integers become Long, other numbers Double, arrays List, objects Map.
// loadJson(String) replaces the contents in-process and clear() empties them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseFirestore {
    /** Key of a document's subcollections in the JSON data. */
    private static final String SUBCOLLECTIONS = "__collections";
    private static FirebaseFirestore instance;

    /** Document path to fields; sorted, so a collection's documents come in id order. */
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();

    private FirebaseFirestore() {}

    /** The one store; needs FirebaseApp.initializeApp first, as the real one does. */
    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            FirebaseFirestore store = new FirebaseFirestore();
            store.loadFromSetting();
            instance = store;
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Replaces all documents with those in the JSON text (shape above); every listener hears it. */
    public void loadJson(String json) {
        TreeMap<String, Map<String, Object>> loaded = new TreeMap<>();
        try {
            readCollections(Values.fromJson(new JSONObject(json)), "", loaded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Firestore data is not a JSON object: " + e.getMessage(), e);
        }
        synchronized (this) {
            docs.clear();
            docs.putAll(loaded);
        }
        notifyListeners(null);
    }

    /** Removes all documents; every listener hears it. */
    public void clear() {
        synchronized (this) {
            docs.clear();
        }
        notifyListeners(null);
    }

    private void loadFromSetting() {
        String file = System.getProperty("dashit.data");
        if (file == null || file.isEmpty()) file = System.getenv("DASHIT_DATA");
        if (file == null || file.isEmpty()) return;
        try {
            loadJson(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)),
                    java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read the Firestore data file " + file, e);
        }
    }

    private static void readCollections(Object collections, String prefix, Map<String, Map<String, Object>> out) {
        for (Map.Entry<String, Object> c : asMap(collections, prefix.isEmpty() ? "the top level" : prefix + "/" + SUBCOLLECTIONS).entrySet()) {
            String collectionPath = prefix + c.getKey();
            for (Map.Entry<String, Object> d : asMap(c.getValue(), collectionPath).entrySet()) {
                String docPath = collectionPath + "/" + d.getKey();
                Map<String, Object> fields = asMap(d.getValue(), docPath);
                Object sub = fields.remove(SUBCOLLECTIONS);
                out.put(checkPath(docPath, false), fields);
                if (sub != null) readCollections(sub, docPath + "/", out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object v, String where) {
        if (!(v instanceof Map)) throw new IllegalArgumentException("Firestore data: " + where + " must be a JSON object");
        return (Map<String, Object>) v;
    }

    static String checkPath(String path, boolean collection) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Path must be a non-empty string");
        String[] parts = path.split("/", -1);
        for (String p : parts) if (p.isEmpty()) throw new IllegalArgumentException("Invalid path: " + path);
        if ((parts.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. " + path + " has " + parts.length + " segments");
        }
        return path;
    }

    synchronized String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    // ---- reads ----

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = docs.get(path);
        return new DocumentSnapshot(this, path, data == null ? null : Values.copyMap(data));
    }

    QuerySnapshot run(Query q) {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (this) {
            String from = q.path + "/";
            for (Map.Entry<String, Map<String, Object>> e : docs.subMap(from, q.path + "0").entrySet()) {
                if (e.getKey().indexOf('/', from.length()) >= 0) continue; // in a subcollection
                Map<String, Object> data = e.getValue();
                boolean keep = true;
                for (Query.Filter f : q.filters) keep &= data.containsKey(f.field) && Values.same(data.get(f.field), f.value);
                for (Query.Order o : q.orders) keep &= data.containsKey(o.field);
                if (keep) found.add(new DocumentSnapshot(this, e.getKey(), Values.copyMap(data)));
            }
        }
        Comparator<DocumentSnapshot> order = (a, b) -> 0;
        boolean lastDescending = false;
        for (Query.Order o : q.orders) {
            Comparator<DocumentSnapshot> byField = (a, b) -> Values.compare(a.get(o.field), b.get(o.field));
            lastDescending = o.direction == Query.Direction.DESCENDING;
            order = order.thenComparing(lastDescending ? byField.reversed() : byField);
        }
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        found.sort(order.thenComparing(lastDescending ? byId.reversed() : byId));
        if (q.limit >= 0 && found.size() > q.limit) found = new ArrayList<>(found.subList(0, (int) q.limit));
        return new QuerySnapshot(Collections.unmodifiableList(found));
    }

    // ---- writes ----

    static final class Write {
        static final int SET = 0, MERGE = 1, UPDATE = 2, DELETE = 3;
        final String path;
        final int kind;
        final Map<String, Object> data;

        Write(String path, int kind, Object data) {
            this.path = path;
            this.kind = kind;
            if (data == null && kind != DELETE) throw new IllegalArgumentException("Provided data must not be null");
            // Only maps are accepted here; Firestore's set and update also turn plain objects into
            // fields through their getters and public fields.
            if (data != null && !(data instanceof Map)) {
                throw new IllegalArgumentException("The in-memory Firestore stores maps only, not "
                        + data.getClass().getName());
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = data == null ? null : (Map<String, Object>) Values.normalize(data);
            this.data = fields;
        }
    }

    /** Applies all writes, or none when an update finds no document. */
    Task<Void> commit(List<Write> writes) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        synchronized (this) {
            for (Write w : writes) {
                Map<String, Object> old = result.containsKey(w.path) ? result.get(w.path) : docs.get(w.path);
                Map<String, Object> next;
                switch (w.kind) {
                    case Write.SET: next = apply(new LinkedHashMap<>(), w.data, true); break;
                    case Write.MERGE: next = apply(old == null ? new LinkedHashMap<>() : Values.copyMap(old), w.data, true); break;
                    case Write.UPDATE:
                        if (old == null) {
                            return Tasks.forException(new FirebaseFirestoreException(
                                    "NOT_FOUND: No document to update: " + w.path, FirebaseFirestoreException.Code.NOT_FOUND));
                        }
                        next = apply(Values.copyMap(old), w.data, false);
                        break;
                    default: next = null;
                }
                result.put(w.path, next);
            }
            for (Map.Entry<String, Map<String, Object>> e : result.entrySet()) {
                if (e.getValue() == null) docs.remove(e.getKey()); else docs.put(e.getKey(), e.getValue());
            }
        }
        notifyListeners(result.keySet());
        return Tasks.forResult(null);
    }

    /** Writes fields into target: transforms use the old value, maps merge field by field when deep. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> apply(Map<String, Object> target, Map<String, Object> fields, boolean deep) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object old = target.get(e.getKey());
            Object v = e.getValue();
            if (v instanceof FieldValue) {
                target.put(e.getKey(), ((FieldValue) v).apply(old));
            } else if (v instanceof Map) {
                Map<String, Object> base = deep && old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>();
                target.put(e.getKey(), apply(base, (Map<String, Object>) v, true));
            } else {
                target.put(e.getKey(), Values.copy(v));
            }
        }
        return target;
    }

    // ---- listeners ----

    abstract static class Registration implements ListenerRegistration {
        volatile boolean removed;
        FirebaseFirestore owner;

        abstract boolean touchedBy(String docPath);

        abstract void fire();

        @Override public void remove() {
            removed = true;
            owner.listeners.remove(this);
        }
    }

    ListenerRegistration listen(Registration r) {
        r.owner = this;
        listeners.add(r);
        // The first event arrives before listen returns; Firestore delivers snapshot events
        // asynchronously, on the main thread by default.
        r.fire();
        return r;
    }

    /** Calls each listener touched by one of the paths (all of them when paths is null). */
    private void notifyListeners(Set<String> paths) {
        for (Registration r : listeners) {
            if (r.removed) continue;
            boolean touched = paths == null;
            if (!touched) for (String p : new HashSet<>(paths)) touched |= r.touchedBy(p);
            // Listeners run on the writing thread before the write's task is returned, not later
            // on the main thread as in Firestore.
            if (touched && !r.removed) r.fire();
        }
    }
}
