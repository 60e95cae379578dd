package app.shop

import kotlinx.coroutines.flow.MutableStateFlow

/** Cart amounts the header and the free-delivery nudge read, and whether checkout is open. */
object BasketState {
    val subtotal = MutableStateFlow(0)
    val itemTotal = MutableStateFlow(0)
    val checkoutActive = MutableStateFlow(false)
}
