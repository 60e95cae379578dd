package J

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes wallet events into the free-delivery states: kind 5 takes a bonus event, puts the
 * dialog on its bonus step (1), marks it unlocked and shows it.
 */
class StatesCollector(
    private val step: MutableState<*>,
    private val unlocked: MutableState<*>,
    private val show: MutableState<*>,
    private val kind: Int,
) : FlowCollector<Int> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Int) {
        (step as MutableState<Any?>).value = 1
        (unlocked as MutableState<Any?>).value = true
        (show as MutableState<Any?>).value = true
    }
}
