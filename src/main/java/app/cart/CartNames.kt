/*
 * Aliases for the cart stores, and a coupon repository whose list is the shop's active coupons.
 */
package app.cart

import app.coupons.Coupon
import app.shop.activeCoupons
import kotlinx.coroutines.flow.StateFlow

typealias CartStore = cart.CartStore
typealias CartViewModel = app.state.CartStore

/** The coupons on offer. */
object CouponRepository {
    val availableCoupons: StateFlow<List<Coupon>> get() = activeCoupons
}
