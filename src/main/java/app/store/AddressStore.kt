package app.store

import app.model.OrderLocation
import kotlinx.coroutines.flow.MutableStateFlow

/** The current delivery address. */
object AddressStore {
    @JvmField val state = MutableStateFlow<OrderLocation?>(null)
    val currentAddress: MutableStateFlow<OrderLocation?> get() = state
    val current: MutableStateFlow<OrderLocation?> get() = state
    val shared: AddressStore get() = this
}

/** The store's location; RemoteConfigHandler replaces it from the store settings. */
var storeLat = 33.748413
var storeLng = 75.150839
