// Stand-in for com.google.firebase.firestore.Query, run over the in-memory store: whereEqualTo
// filters, orderBy sorts (documents without the field drop out, as in Firestore), limit cuts.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    static final class Filter {
        final String field;
        final Object value;

        Filter(String field, Object value) {
            this.field = field;
            this.value = value;
        }
    }

    static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    /** Path of the collection queried. */
    final String path;
    final List<Filter> filters;
    final List<Order> orders;
    /** -1 for no limit. */
    final long limit;

    Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, Values.normalize(value)));
        return new Query(firestore, path, f, orders, limit);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, path, filters, o, limit);
    }

    public Query limit(long limit) {
        // Throws for a zero or negative limit, as Firestore's own Query.limit does.
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, path, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        // The task is already complete when returned, holding the results. Firestore's own get()
        // completes later, after the read.
        return Tasks.forResult(firestore.run(this));
    }

    /** Called now with the current results, then after every write to the collection, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<? super QuerySnapshot> listener) {
        Query q = this;
        return firestore.listen(new FirebaseFirestore.Registration() {
            @Override boolean touchedBy(String docPath) {
                // Any write to a document directly in the collection fires the listener, even one
                // that leaves the results unchanged. Firestore calls it only when the results or
                // their metadata change.
                return docPath.substring(0, docPath.lastIndexOf('/')).equals(q.path);
            }

            @Override void fire() {
                listener.onEvent(firestore.run(q), null);
            }
        });
    }
}
