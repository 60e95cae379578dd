/*
 * Forwards order reads and cancelling to the repository instance, which is looked up afresh on
 * every access.
 */
package store

import app.orders.AppInitializer
import model.Order

/** The orders repository (app.orders.AppInitializer) under the name the order page uses. */
object OrderStore {
    val orders get() = AppInitializer.instance.orders
    val riderUpdate get() = AppInitializer.instance.riderUpdate
    val activeOrder get() = AppInitializer.instance.activeOrder

    /**
     * The String? result is the repository's own, passed back unchanged.
     */
    suspend fun cancelOrder(order: Order, byMistake: Boolean): String? = AppInitializer.instance.cancelOrder(order, byMistake)
}
