/*
 * Turns a packed colour long into a Compose SolidColor brush for the vector icon builders.
 */
package e0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** SolidColor from a packed colour, as the icon builders pass it (k0.e.a). */
class Y_2(color: Long) {
    val brush = SolidColor(Color(color.toULong()))
}
