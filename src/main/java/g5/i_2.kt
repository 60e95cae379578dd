package g5

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Short names for number helpers (K is a height in px as a scale, at least 1) and shadow. */
object i_2 {
    /** Modifier.shadow(elevation, shape), other arguments left at their defaults. */
    @JvmStatic fun Z(modifier: Modifier, elevation: Float, shape: Shape, ambient: Long, spot: Long, mask: Int) = modifier.shadow(elevation.dp, shape)
    @JvmStatic fun K(height: Int, minimum: Float): Float = maxOf(height.toFloat(), minimum)
}
