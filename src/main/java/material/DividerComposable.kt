/*
 * Runs material3 HorizontalDivider in a caller's composer: thickness becomes dp, the packed long
 * becomes a Color through its unsigned bits, and a null modifier means Modifier.
 */
package material

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** material3 HorizontalDivider(modifier, thickness, color) with an explicit composer. */
object DividerComposable {
    @JvmStatic fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong())) }
        // Runs with 0 change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
