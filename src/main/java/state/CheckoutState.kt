/*
 * Keeps checkout's editable copy of the cart apart from the cart until persist writes it back.
 */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.state.CartItem
import app.state.CartStore
import kotlinx.coroutines.CoroutineScope

/**
 * An open checkout's order in the making: the cart lines it orders (persist writes them back to the cart), the
 * wallet credit it uses and the rest of the bill (details), the wallet count that bill was worked out with,
 * whether it is being placed and how far (statusMessage), and the scope placing runs in.
 */
class CheckoutState(private val cart: CartStore, val scope: CoroutineScope, val isLoading: MutableState<Boolean>) {
    /**
     * Takes the cart's items once, when the state is built.
     */
    val selected = mutableStateOf<List<CartItem>>(cart.items.value)
    val statusMessage = mutableStateOf<String?>(null)
    val expectedUsedCount = mutableStateOf<Number>(0)
    /**
     * These are plain fields rather than snapshot state, so setting them redraws nothing by
     * itself.
     */
    var walletUsed = 0
    var details: Map<String, Any?> = emptyMap()

    fun persist() = cart.setItems(selected.value)
}
