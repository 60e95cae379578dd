/*
 * Offers wallet usage and a checkout flag to the home screen as flows.
 */
package app.shop

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What HomeScreen reads here: the wallet's used count under two names (its chip and wallet sheet
 * show the welcome credit left after it), and whether checkout is open.
 */
object BasketState {
    /**
     * Both getters return the same flow, so subtotal and itemTotal always carry equal values.
     */
    val subtotal: StateFlow<Int> get() = WalletManager.usedCount
    val itemTotal: StateFlow<Int> get() = WalletManager.usedCount
    /**
     * Mutable and public, so any caller can open or close checkout.
     */
    val checkoutActive = MutableStateFlow(false)
}
