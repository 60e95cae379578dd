/*
 * Adapts a Rect callback to the (Any?) -> Any? shape that CallbackAdapter takes, casting each
 * value to Rect. The adapter is then recast as a LayoutCoordinates callback.
 */
package app.location

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.address.CallbackAdapter

/** Hands a node's bounds in the root to onBounds: CallbackAdapter's bounds kind (kind is not 0). */
@Suppress("UNCHECKED_CAST")
fun PositionCallback(kind: Int, onBounds: (Rect) -> Unit): (LayoutCoordinates) -> Unit =
    CallbackAdapter(kind, object : (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? = onBounds(p1 as Rect)
    }) as (LayoutCoordinates) -> Unit
