/*
 * Exposes the address store under other names.
 */
package app.shop

import app.store.AddressStore

typealias AddressRepository = AddressStore
typealias AppState = AddressStore

object AppStores {
    @JvmField val holder = AddressStore
}
