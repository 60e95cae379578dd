/*
 * Collects WalletManager.events for as long as the calling coroutine runs and passes each emission
 * to a StatesCollector built over the list, value and error states.
 */
package app.home

import J.StatesCollector
import app.shop.WalletManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectFlowEffect(
    @JvmField val listState: MutableState<*>,
    @JvmField val valueState: MutableState<*>,
    @JvmField val errorState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        WalletManager.events.collect(StatesCollector(listState, valueState, errorState, 5))
    }
}
