// Stand-in for com.google.firebase.firestore.FieldValue: the write-time transforms the app uses
// (serverTimestamp, increment, arrayUnion), applied by the in-memory store.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {}

    /** The new value of a field given its old value (null when missing). */
    abstract Object apply(Object old);

    /** Stored as a java.util.Date of the write time. */
    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override Object apply(Object old) {
                // Takes the client's clock at write time and stores it at once; in Firestore the
                // server sets the time, and pending snapshots read the field as null by default.
                return new Date();
            }
        };
    }

    public static FieldValue increment(long l) {
        return new FieldValue() {
            @Override Object apply(Object old) {
                if (old instanceof Double) return (Double) old + l;
                if (old instanceof Long) return (Long) old + l;
                return l;
            }
        };
    }

    public static FieldValue increment(double d) {
        return new FieldValue() {
            @Override Object apply(Object old) {
                return (old instanceof Number ? ((Number) old).doubleValue() : 0.0) + d;
            }
        };
    }

    /** Adds each element that the array does not hold yet (a missing or non-array field starts empty). */
    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = new ArrayList<>();
        for (Object e : Arrays.asList(elements)) added.add(Values.normalize(e));
        return new FieldValue() {
            @Override Object apply(Object old) {
                List<Object> out = old instanceof List ? Values.copyList((List<?>) old) : new ArrayList<>();
                for (Object e : added) {
                    boolean present = false;
                    for (Object o : out) present |= Values.same(o, e);
                    if (!present) out.add(Values.copy(e));
                }
                return out;
            }
        };
    }
}
