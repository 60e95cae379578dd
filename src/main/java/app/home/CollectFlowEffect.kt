package app.home

import J.StatesCollector
import app.shop.WalletManager
import kotlinx.coroutines.CoroutineScope

class CollectFlowEffect(
    @JvmField val listState: L.c0_2<*>,
    @JvmField val valueState: L.c0_2<*>,
    @JvmField val errorState: L.c0_2<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // collect suspends until the events flow completes or this coroutine is cancelled,
        // updating all three states as events arrive.
        WalletManager.events.collect(StatesCollector(listState, valueState, errorState, 5))
    }
}
