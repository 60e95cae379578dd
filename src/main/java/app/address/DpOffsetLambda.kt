package app.address

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DpOffsetLambda(@JvmField val density: Density, @JvmField val offsetX: Float, @JvmField val offsetY: Float) : Function1<Density, IntOffset> {
    override fun invoke(scope: Density): IntOffset {
        // offsetX is in dp and becomes x in pixels; offsetY is already in pixels.
        return IntOffset(with(density) { Dp(offsetX).roundToPx() }, offsetY.roundToInt())
    }
}
