/*
 * Runs material3 Icon in a caller's composer through two overloads: one takes a packed-long tint
 * with mask defaults, the other a ready Color used as given.
 */
package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon with an explicit composer; the tint is a packed colour, mask bits take the defaults. */
object IconComposable {
    @JvmStatic fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) {
        // Mask bit 4 swaps modifier for Modifier and bit 8 swaps the tint for LocalContentColor;
        // mask 8 with a red tint draws in the surrounding content colour.
        val content: @Composable () -> Unit = {
            Icon(
                image, description, (if (mask and 4 == 0) modifier else null) ?: Modifier,
                if (mask and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
        // Runs with 0 change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * changed and defaults aren't read; every argument is used as passed.
     */
    @JvmStatic fun icon(icon: ImageVector, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { Icon(icon, description, modifier, tint) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
