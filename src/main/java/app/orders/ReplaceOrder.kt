/*
 * Swaps one order for another atomically: the new document is created and the old one is cancelled
 * in one batch, so neither write lands without the other.
 */
package app.orders

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await
import java.util.HashMap

/**
 * Writes the replacement order document and marks the original order as Cancelled
 * in a single WriteBatch.
 */
internal class ReplaceOrder(
    private val owner: AppInitializer,
    private val newOrder: model.Order,
    private val data: HashMap<String, Any?>,
    private val oldOrder: model.Order
) {

    suspend fun replace(): Any? {
        val firestore = owner.firestore

        val batch = firestore.batch()
        val ordersRef = firestore.collection("orders")
        // set replaces any document already stored under the new id with data as given.
        batch.set(ordersRef.document(newOrder.id), data)
        // The cancel reason names the replacement, e.g. "Replaced by B7" when the new id is B7,
        // linking the two orders.
        batch.update(firestore.collection("orders").document(oldOrder.id), mapOf(
            "status"        to "Cancelled",
            "cancelReason"  to "Replaced by ${newOrder.id}",
            "updatedAt"     to FieldValue.serverTimestamp(),
            "statusHistory" to FieldValue.arrayUnion(mapOf("status" to "Cancelled", "at" to AppInitializer.now()))
        ))
        return batch.commit().await()
    }
}
