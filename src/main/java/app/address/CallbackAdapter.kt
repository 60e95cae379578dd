package app.address

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {
    /**
     * Kind 0 passes the text on, cut to 80 characters. Any other kind turns coordinates into bounds.
     */
    override fun invoke(pv: Any?): Any? {
        when (kind) {
            0 -> {
                val text = pv as String
                // Input is cut to 80 characters
                delegate.invoke(text.take(80))
                return Unit
            }
            else -> {
                val coordinates = pv as LayoutCoordinates
                // The delegate gets the bounds in the root, not the raw coordinates.
                val bounds = coordinates.boundsInRoot()
                delegate.invoke(bounds)
                return Unit
            }
        }
    }
}
