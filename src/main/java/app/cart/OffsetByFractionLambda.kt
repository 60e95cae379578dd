/*
 * Maps a density to a horizontal pixel offset: the state's current value times fraction, taken as
 * dp and rounded to pixels, with y always 0. For example, 40 times 0.5 is 20dp, which is 40px at
 * density 2.
 */
package app.cart

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class OffsetByFractionLambda(
    val fraction: Float,
    val offsetState: State<Float>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset =
        IntOffset(with(density) { (offsetState.value * fraction).dp.roundToPx() }, 0)
}
