/*
 * Small holders for a drag's scroll path: q_2 wraps a Target, whose j passes a raw delta to the
 * scrollable state and returns the part it used; o_2 wraps two float states.
 */
package J

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableFloatState

/** A drag's scroll target: a dispatches the drag to a scrollable state. */
class q_2(@JvmField val a: Target)

/** A scrollable state with its owner (m); j dispatches a delta and gives back what it took. */
class Target(@JvmField val m: Any?, private val state: ScrollableState) {
    fun j(delta: Float): Float = state.dispatchRawDelta(delta)
}

/** A target's owner: a holds the last delta taken (k) and the one pending (l). */
class o_2(@JvmField val a: Deltas)

class Deltas(@JvmField val k: MutableFloatState, @JvmField val l: MutableFloatState)
