/*
 * f packs an Offset through B5.v_2.a; both n overloads add a border with width in dp, and the Long
 * overload takes a Color's packed value, not an ARGB int.
 */
package a5

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Short names for packing an Offset(x, y), and border. */
object a_2 {
    @JvmStatic fun f(x: Float, y: Float): Long = B5.v_2.a(x, y)

    /** Modifier.border(width, color, shape). */
    @JvmStatic fun n(modifier: Modifier, width: Float, color: Long, shape: Shape) = modifier.border(width.dp, Color(color.toULong()), shape)
    @JvmStatic fun n(modifier: Modifier, width: Float, color: Color, shape: Shape) = modifier.border(width.dp, color, shape)
}
