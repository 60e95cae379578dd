package B5

import androidx.compose.ui.Modifier
import app.ui.pressScaleClick

/** Short name for the press-scale click modifier. */
object e {
    @JvmStatic fun D(modifier: Modifier, scale: Float, onClick: () -> Any?): Modifier = modifier.pressScaleClick(scale) { onClick() }
}
