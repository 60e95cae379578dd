// Readable names for Compose graphics as the grocery files call it.
package graphics

import androidx.compose.ui.graphics.Color

/**
 * Transparent's packed value, the long form the packed-colour helpers read back through toULong.
 */
object Colors {
    /** The chip underline's colour when not selected: none (packed). */
    val unselectedIndicator: Long = Color.Transparent.value.toLong()
}

/** A vector path parser's state (compose's PathParser): buffer holds the numbers of the command being read. */
class PathBuilder(kind: Int, flag: Boolean) {
    /**
     * Starts empty; kind and flag aren't stored.
     */
    var buffer = FloatArray(0)
}
