package v4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.ui.Modifier

/** Short names for verticalScroll and the clock icon. */
object u_2 {
    @JvmStatic fun P(modifier: Modifier, state: ScrollState) = modifier.verticalScroll(state)
    @JvmStatic fun G() = Icons.Outlined.Schedule
}
