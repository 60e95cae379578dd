/*
 * On each emitted amount, stores it in step and then sets unlocked and show to true; the same
 * amount emitted twice writes all three again.
 */
package J

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 5: a wallet bonus that grew by value opens the wallet sheet (show) on the added amount
 * (step), as news (unlocked).
 */
class StatesCollector(
    private val step: MutableState<*>,
    private val unlocked: MutableState<*>,
    private val show: MutableState<*>,
    private val kind: Int,
) : FlowCollector<Int> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Int) {
        (step as MutableState<Any?>).value = value
        (unlocked as MutableState<Any?>).value = true
        (show as MutableState<Any?>).value = true
    }
}
