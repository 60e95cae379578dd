package v4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/** Short names for Modifier.scale and verticalScroll, a Boolean state's write and the clock icon. */
object u_2 {
    @JvmStatic fun L(modifier: Modifier, scale: Float) = modifier.scale(scale)
    @JvmStatic fun k(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = app.home.setFlag(state, value)
    @JvmStatic fun P(modifier: Modifier, state: ScrollState) = modifier.verticalScroll(state)
    @JvmStatic fun G() = Icons.Outlined.Schedule
}
