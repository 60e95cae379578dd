/*
 * Replaces the cart's contents with a past order's items when invoked.
 */
package app.sheets

import app.model.Order
import app.state.CartStore

/** Reorder (kind 8): the order's items become the cart. */
class ReorderAction(private val kind: Int, private val cart: CartStore, private val order: Order) : () -> Unit {
    override fun invoke() = cart.setItems(order.items)
}
