/*
 * Holds the chosen delivery address in a single state flow exposed under several names, and keeps
 * the store's coordinates as mutable top-level values.
 */
package app.store

import app.model.OrderLocation
import kotlinx.coroutines.flow.MutableStateFlow

/** The current delivery address. */
object AddressStore {
    @JvmField val state = MutableStateFlow<OrderLocation?>(null)
    /**
     * currentAddress and current both return the same flow object as state.
     */
    val currentAddress: MutableStateFlow<OrderLocation?> get() = state
    val current: MutableStateFlow<OrderLocation?> get() = state
    val shared: AddressStore get() = this

    /** Makes the address the current one. */
    fun select(address: OrderLocation) {
        // The flow emits only when the new address is not equal to the current one.
        state.value = address
    }

    /** Two records are the same saved address when their location ids match (their points, without ids). */
    fun isSameAddress(a: OrderLocation, b: OrderLocation): Boolean =
        if (a.locId != null || b.locId != null) a.locId == b.locId else a.lat == b.lat && a.lng == b.lng
}

/** The store's location; RemoteConfigHandler replaces it from the store settings. */
var storeLat = 33.748413
var storeLng = 75.150839
