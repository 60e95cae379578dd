/*
 * A flow collector that animates a scroll state to each collected position in turn. Each emit
 * suspends until that scroll ends.
 */
package app.flow

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.FlowCollector

/** Kind 1: scrolls the state to each value it collects (so the column follows its end). */
class SourceCollector(private val target: ScrollState, private val kind: Int) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        target.animateScrollTo(value)
    }
}
