/*
 * Saves an order and, when coins are to be charged, adds them to the wallet's used amount in the
 * same atomic batch, so the order and the charge are stored together.
 */
package app.orders

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import java.util.HashMap

/**
 * Coroutine block that saves an order.
 *
 * When [model.Order.walletUsed] > 0 and [model.Order.walletCharged] is null, the order document
 * and an increment of the wallet's used amount are committed in a single WriteBatch and the
 * usage cache is refreshed. Otherwise only the order document is written.
 */
internal class SaveOrderWithWallet(
    private val order: model.Order,
    private val owner: AppInitializer,
    private val data: HashMap<String, Any?>
) {

    suspend fun save(): Any? {
        val owner = owner
        val firestore = owner.firestore

        // Either condition skips the wallet write; e.g. walletUsed 50 with walletCharged null adds
        // 50 to used.
        if (order.walletUsed <= 0 || order.walletCharged != null) {
            // No wallet deduction needed
            return firestore.collection("orders").document(order.id)
                .set(data)
                .await()
        } else {
            val batch = firestore.batch()
            batch.set(
                firestore.collection("orders").document(order.id),
                data
            )
            // A merge set with an increment creates the wallet document if it is missing, and
            // otherwise changes only used and updatedAt.
            batch.set(
                firestore.collection("wallets").document(order.walletId),
                mapOf(
                    "used"      to FieldValue.increment(order.walletUsed.toLong()),
                    "updatedAt" to FieldValue.serverTimestamp()
                ),
                SetOptions.merge()
            )
            batch.commit().await()
        }

        // Only the batch path reaches this line, because the plain path returns early.
        return app.shop.WalletManager.loadUsedCount(true)
    }
}
