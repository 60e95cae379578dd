package app.address

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DpOffsetLambda(@JvmField val density: Density, @JvmField val offsetX: Float, @JvmField val offsetY: Float) : Function1<Density, IntOffset> {
    override fun invoke(scope: Density): IntOffset {
        // offsetY is converted from dp and becomes x. offsetX is used as raw pixels for y.
        return IntOffset(with(density) { Dp(offsetY).roundToPx() }, offsetX.roundToInt())
    }
}
