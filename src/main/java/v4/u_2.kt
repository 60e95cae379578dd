package v4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/** Short name for Modifier.scale. */
object u_2 {
    @JvmStatic fun L(modifier: Modifier, scale: Float) = modifier.scale(scale)
    @JvmStatic fun k(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = app.home.setFlag(state, value)
}
