package g

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Short names for packing a Size(width, height), clip and the close icon. */
object a_2 {
    @JvmStatic fun g(width: Float, height: Float): Long = B5.v_2.a(width, height)
    @JvmStatic fun k(modifier: Modifier, shape: Shape) = modifier.clip(shape)

    /** The Feedback icon, cached once built. */
    @JvmField var d: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmStatic fun I() = Icons.Filled.Close
}
