package u0

import androidx.compose.ui.layout.boundsInRoot

/** Short name for a layout's bounds: e is its bounds in the root. */
object X_2 {
    @JvmStatic fun e(coordinates: r): androidx.compose.ui.geometry.Rect = coordinates.boundsInRoot()
}
