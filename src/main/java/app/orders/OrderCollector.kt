/*
 * Reacts to each emitted value by swapping one Firestore snapshot listener for another, keeping
 * the current key and the listener registration on the shared AppInitializer. For kind 0 the key
 * is the uid from an auth state. For other kinds it is the id of an unfinished order. A listener
 * is rebuilt only when the key changes, and the old registration is removed first, so at most one
 * listener of each kind stays live. Snapshots are passed back to the owner's handlers.
 */
package app.orders

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] behind the order listeners.
 *
 * Kind 0 follows the orders of the signed-in user; any other kind follows the live
 * tracking document of the active order.
 */
internal class OrderCollector<T>(
    private val owner: AppInitializer,
    private val kind: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                val uid = (value as? model.AuthState)?.uid
                val owner = owner

                if (uid == null) owner.isLoadingFlag.value = true

                // Repeated emissions of the same uid, including null after null, leave the
                // listener as it is; only the loading flag is set again for null.
                if (uid != owner.cachedUid) {
                    owner.cachedUid = uid
                    owner.pendingRegistration?.remove()
                    owner.pendingRegistration = null

                    if (uid == null) {
                        owner.usedCountChannel.value = emptyMap()
                        owner.isLoadingFlag.value = true
                    } else {
                        owner.isLoadingFlag.value = false
                        owner.pendingRegistration = owner.firestore
                            .collection("orders")
                            .whereEqualTo("userId", uid)
                            .addSnapshotListener { snapshot, error ->
                                owner.onOrdersSnapshot(snapshot)
                            }
                    }
                }
            }
            else -> {
                val incoming = value as? model.Order
                // A finished order or a non-Order value maps to null and stops tracking, e.g. an
                // order becoming finished changes the key from its id to null.
                val activeId = if (incoming != null && !incoming.status.isFinished()) {
                    incoming.id
                } else null

                if (activeId != owner.lastOrderId) {
                    owner.lastOrderId = activeId
                    owner.trackingRegistration?.remove()
                    owner.trackingRegistration = null

                    // Clears the previous order's tracking state before the new listener delivers
                    // its first snapshot.
                    owner.trackingState.value = null

                    if (activeId != null) {
                        owner.trackingRegistration = owner.firestore
                            .collection("orders").document(activeId)
                            .collection("tracking").document("live")
                            .addSnapshotListener { snapshot, error ->
                                owner.onTrackingSnapshot(snapshot)
                            }
                    }
                }
            }
        }
    }
}
