package app.sheets

import app.model.Order
import app.state.CartStore

/** Declared for HomeScreen; the orders issue fills it. */
class ReorderAction(private val kind: Int, private val cart: CartStore, private val order: Order) : () -> Unit {
    override fun invoke() {}
}
