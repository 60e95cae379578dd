/*
 * Gives checkout shop-state names and a saved-card record.
 */
package store

import app.shop.ShopRules
import app.shop.ShopState

/** The shop's state as checkout reads it: its pricing rules, loaded once the settings came from the server. */
typealias StoreState = ShopState

/**
 * These are plain renames read on each access: pricing is rules, and isLoaded is isLive.
 */
val ShopState.pricing: ShopRules get() = rules
val ShopState.isLoaded: Boolean get() = isLive

/** A card saved with the payment gateway: its token and brand. */
data class SavedCard(val token: String?, val brand: String)
