// Short names for foundation's background modifier with a packed colour.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * b and c add a background from a Color's packed Long value; b also takes a shape.
 */
object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
    @JvmStatic fun c(color: Long, modifier: Modifier) = modifier.background(Color(color.toULong()))
}
