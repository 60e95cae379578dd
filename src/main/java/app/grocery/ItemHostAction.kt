/*
 * Maps a product card's code to one cart change. Any code other than 3, 4, 6 or 7 takes one off.
 */
package app.grocery

import app.model.Product
import app.state.CartStore

/** A product card's cart button: codes 3 and 6 add it, 4 and 7 add one more, 5 and 8 take one off. */
class ItemHostAction(private val cart: CartStore, private val item: Product, private val code: Int) : () -> Unit {
    override fun invoke() = when (code) {
        3, 6 -> cart.add(item)
        4, 7 -> cart.increment(item)
        else -> cart.decrement(item)
    }
}
