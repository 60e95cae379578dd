/*
 * Applies one cart step to a product, chosen by kind.
 */
package app.cartops

import app.model.Product
import app.state.CartStore

/** A cart action on a product: kinds 2 and 3 add one, 4 takes one off. */
class CartCallback(private val cart: CartStore, private val kind: Int) : (Product) -> Unit {
    override fun invoke(product: Product) {
        // Only kind 4 removes; every other kind, not just 2 and 3, adds one.
        if (kind == 4) cart.decrement(product) else cart.add(product)
    }
}
