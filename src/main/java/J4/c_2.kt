package J4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Short name for Brush.horizontalGradient(colors, startX, endX). */
object c_2 {
    @JvmStatic fun m(colors: List<Color>, startX: Float, endX: Float, mask: Int): Brush = Brush.horizontalGradient(colors, startX, endX)
}
