/*
 * When addressState holds an order, this closes all search and selection state, waits, and then
 * publishes that order to outputState. With no order it returns at once and changes nothing. The
 * wait is 600 ms if a query, pending product, any of the flags or active was open beforehand, and
 * 200 ms otherwise.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.model.Order
import app.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchResetEffect(
    @JvmField val active: Boolean,
    @JvmField val addressState: androidx.compose.runtime.State<Order?>,
    @JvmField val queryState: MutableState<String?>,
    @JvmField val flagState: MutableState<Boolean>,
    @JvmField val itemState: MutableState<Boolean>,
    @JvmField val selectedState: MutableState<Boolean>,
    @JvmField val pendingState: MutableState<Product?>,
    @JvmField val resultState: MutableState<Boolean>,
    @JvmField val detailState: MutableState<Boolean>,
    @JvmField val clearedState: MutableState<Any?>,
    @JvmField val outputState: MutableState<Order?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The order is read once here, so a later change to addressState does not change what gets
        // published.
        val address = addressState.value ?: return
        // A longer pause when anything had to be closed first
        val hadOpenState = queryState.value != null ||
            flagState.value ||
            itemState.value ||
            ScreenKt.readFlag(selectedState) ||
            active ||
            pendingState.value != null
        // hadOpenState must be computed before these writes, because afterwards every input to it
        // except active reads as closed.
        queryState.value = null
        ScreenKt.writeFlag(flagState, false)
        itemState.value = false
        selectedState.value = false
        resultState.value = false
        detailState.value = false
        clearedState.value = null
        pendingState.value = null
        // If the coroutine is cancelled during the delay, the states stay cleared but outputState
        // is never written.
        delay(if (hadOpenState) 600L else 200L)
        outputState.value = address
    }
}
