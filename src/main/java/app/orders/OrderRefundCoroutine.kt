/*
 * Cancels an order and, when wallet coins were spent on it, gives them back in the same atomic
 * batch, so the order status and the wallet amount are committed together.
 */
package app.orders

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

/**
 * Coroutine block that cancels an order.
 *
 * Updates the Firestore order document to Cancelled status. When wallet coins were used, the
 * order update and a decrement of the wallet's used amount are committed together in a
 * WriteBatch. The usage cache is refreshed after a wallet refund.
 */
internal class OrderRefundCoroutine(
    private val appInitializer: AppInitializer,
    private val orderId: String,
    private val cancelReason: String,
    private val useWallet: Boolean
) {

    suspend fun kotlinx.coroutines.CoroutineScope.refund(): Any? {
        val firestore = appInitializer.firestore
        val ref = firestore.collection("orders").document(orderId)
        val statusUpdate = mapOf<String, Any>(
            "status" to "Cancelled",
            "cancelReason" to cancelReason,
            "updatedAt" to FieldValue.serverTimestamp(),
            "statusHistory" to FieldValue.arrayUnion(
                mapOf("status" to "Cancelled", "at" to AppInitializer.now())
            )
        )
        val wid = auth.AuthRepository.walletId
        // A failed read of the order fails the cancel, so no order is cancelled without its refund
        val usedAmount = if (useWallet && wid != null) {
            runCatching {
                // The amount comes from the stored order rather than the caller, so the refund
                // matches what was recorded.
                ref.get().await().get("walletUsed") as? Number
            }.getOrThrow()?.toLong() ?: 0L
        } else 0L

        // A plain update is used when nothing is to be returned: useWallet false, no wallet id, or
        // walletUsed missing or 0 all give usedAmount 0.
        if (usedAmount <= 0L || wid == null) {
            return ref.update(statusUpdate).await()
        }

        val batch = firestore.batch()
        batch.update(ref, statusUpdate)
        // Incrementing by the negated amount returns coins on the server, e.g. walletUsed 30 sends
        // increment(-30) without overwriting concurrent wallet writes.
        batch.update(firestore.collection("wallets").document(wid), mapOf(
            "used" to FieldValue.increment(-usedAmount),
            "lastRefundOrder" to orderId,
            "updatedAt" to FieldValue.serverTimestamp()
        ))
        batch.commit().await()
        // Reloads the used count after the commit so the cached usage reflects the refund.
        return app.shop.WalletManager.loadUsedCount(true)
    }
}
