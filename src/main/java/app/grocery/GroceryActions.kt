/*
 * Click handlers for grocery chips and cards, each a function object holding what it acts on. A
 * chip toggles a shared selection, a product opens through the caller's callback, and a cart
 * button maps its kind to a CartStore call.
 */
package app.grocery

import android.view.HapticFeedbackConstants
import android.view.View
import catalog.SectionGroup
import app.model.Product
import app.state.CartStore
import androidx.compose.runtime.MutableState

/** A subcategory chip's tap: haptic feedback, then it becomes the selection, or, selected already, none is. */
class SectionClickAction(private val selected: Boolean, private val view: View, private val group: SectionGroup, private val store: MutableState<SectionGroup?>) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // selected is fixed when the action is built, so tapping a chip that was already selected
        // clears the selection.
        store.value = if (selected) null else group
    }
}

/** Opens the product; kind is the caller's tag. */
class ProductClickAction(private val onOpen: Function1<*, *>, private val product: Product, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onOpen as (Product) -> Any?)(product)
    }
}

/** A card's cart button: kind 0 adds one, 1 takes one off, 2 (ADD) puts one in. */
class CartAction(private val cart: CartStore, private val product: Product, private val kind: Int) : () -> Unit {
    /**
     * Any kind other than 0 or 1 adds the product.
     */
    override fun invoke() = when (kind) {
        0 -> cart.increment(product)
        1 -> cart.decrement(product)
        else -> cart.add(product)
    }
}
