package a5

import androidx.compose.foundation.border
import androidx.compose.material.icons.outlined.Place
import androidx.compose.ui.unit.dp

/** Short names for packing an Offset(x, y), a border and the place icon. */
object a_2 {
    @JvmStatic fun f(x: Float, y: Float): Long = B5.v_2.a(x, y)
    @JvmStatic fun n(modifier: androidx.compose.ui.Modifier, width: Float, color: androidx.compose.ui.graphics.Color, shape: androidx.compose.ui.graphics.Shape) =
        modifier.border(width.dp, color, shape)
    @JvmStatic fun A() = androidx.compose.material.icons.Icons.Outlined.Place
}
