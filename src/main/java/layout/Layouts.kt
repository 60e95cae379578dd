// Readable names for foundation layout as the grocery files call it.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Arrangements {
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    val chipColumnArrangement: Arrangement.Vertical = Arrangement.Top
}

object RowPolicy {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        t.g0_2.b(arrangement, alignment, composer, changed)
}

object ColumnPolicy {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        t.t_2.a(arrangement, alignment, composer, changed)
}

object RowWeight {
    fun remainingWidth(): Modifier = t.P_2.a()
}

object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = t.c_2.b(composer, modifier)
}

object Boxes {
    /** An empty Box(modifier). */
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Box(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
