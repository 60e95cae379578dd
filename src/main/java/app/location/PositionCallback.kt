package app.location

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/** Hands a node's bounds in the root to onBounds; kind is the caller's tag. */
class PositionCallback(private val kind: Int, private val onBounds: (Rect) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = onBounds(coordinates.boundsInRoot())
}
