package app.home

import e2.AddressState
import e2.OrderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchResetEffect(
    @JvmField val active: Boolean,
    @JvmField val addressState: androidx.compose.runtime.State<AddressState?>,
    @JvmField val queryState: L.c0_2<String?>,
    @JvmField val flagState: L.c0_2<Boolean>,
    @JvmField val itemState: L.c0_2<Boolean>,
    @JvmField val selectedState: L.c0_2<Boolean>,
    @JvmField val pendingState: L.c0_2<OrderItem?>,
    @JvmField val resultState: L.c0_2<Boolean>,
    @JvmField val detailState: L.c0_2<Boolean>,
    @JvmField val clearedState: L.c0_2<Any?>,
    @JvmField val outputState: L.c0_2<AddressState?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no address, nothing is cleared and no output is written.
        val address = addressState.value ?: return
        // A longer pause when anything had to be closed first
        val hadOpenState = queryState.value != null ||
            flagState.value ||
            itemState.value ||
            ScreenKt.readFlag(selectedState) ||
            active ||
            pendingState.value != null
        // The check above must stay before these resets, or it would always be false. resultState,
        // detailState and clearedState are reset but not counted in it.
        queryState.value = null
        ScreenKt.writeFlag(flagState, false)
        itemState.value = false
        selectedState.value = false
        resultState.value = false
        detailState.value = false
        clearedState.value = null
        pendingState.value = null
        delay(if (hadOpenState) 600L else 200L)
        // The address read at the start is published, even if addressState changed during the
        // delay.
        outputState.value = address
    }
}
