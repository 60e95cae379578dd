/*
 * Collects every flow value into a list and, after each one, writes a fresh copy to the state.
 */
package D

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Kind 5: adds each value to the list and publishes a copy of the list to the state. */
class ListCollector(private val kind: Int, private val list: MutableList<Any?>, private val state: MutableState<List<Any?>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        list.add(value)
        // A new copy each time, so readers never hold the list that is still being appended to.
        state.value = ArrayList(list)
    }
}
