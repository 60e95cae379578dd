/*
 * Steps a product's count in the shared map, removing the entry instead of storing zero.
 */
package quantity

import android.view.HapticFeedbackConstants
import android.view.View
import model.Product
import state.StateMap

/** A stepper tap with haptic feedback: kind 0 sets quantity + 1, 1 quantity - 1 (none left takes it out). */
class QuantityAction(
    private val view: View, private val quantities: StateMap, private val product: Product, private val quantity: Int, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // Starts from the captured quantity, not from the map. Any kind but 0 steps down, so
        // quantity 1 with kind 1 removes the id.
        val next = if (kind == 0) quantity + 1 else quantity - 1
        if (next > 0) quantities[product.id] = next else quantities.remove(product.id)
    }
}
