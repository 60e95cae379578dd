/*
 * A haptic tap action with two uses, chosen by the constructor: with a category it calls onSelect,
 * with a product it adds one to that product's count in quantities.
 */
package actions

import android.view.HapticFeedbackConstants
import android.view.View
import model.Category
import model.Product
import state.StateMap

/** A tap with haptic feedback: picks category through onSelect, or puts one of product in quantities. */
class ViewActions private constructor(
    private val view: View, private val quantities: StateMap?, private val product: Product?, private val category: Category?,
    private val onSelect: Function1<*, *>?,
) : () -> Unit {
    constructor(view: View, quantities: StateMap, product: Product, kind: Int) : this(view, quantities, product, null, null)
    constructor(view: View, category: Category, onSelect: Function1<*, *>) : this(view, null, null, category, onSelect)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // Whether onSelect is set decides the branch; the product branch counts a missing id as 0,
        // so a first tap stores 1.
        if (onSelect != null) (onSelect as (Category) -> Any?)(category!!)
        else quantities!![product!!.id] = (quantities[product.id] ?: 0) + 1
    }
}
