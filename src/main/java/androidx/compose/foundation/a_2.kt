// Short names for foundation's background and clickable modifiers.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
    /** clickable(onClick); the mask's bits 1, 2 and 4 leave enabled, label and role at their defaults. */
    @JvmStatic fun f(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?, mask: Int) = modifier.clickable(
        enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else label,
    ) { onClick() }
    @JvmStatic fun c(color: Long, modifier: Modifier) = modifier.background(Color(color.toULong()))
}
