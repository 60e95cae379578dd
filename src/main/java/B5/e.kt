package B5

import androidx.compose.ui.Modifier
import app.ui.pressScaleClick

/** Short name for the press-scale click. */
object e {
    @JvmStatic fun D(modifier: Modifier, scale: Float, onClick: () -> Unit) = modifier.pressScaleClick(scale, onClick)
}
