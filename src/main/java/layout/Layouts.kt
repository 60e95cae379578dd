// Readable names for foundation layout's Spacer and Box with an explicit composer.
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The Spacer takes up only the space its modifier gives it.
 */
object Spacers {
    /** Spacer(modifier) with an explicit composer. */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        // The cast runs the composable in the caller's composer, with 0 as the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/**
 * box ignores changed and runs the Box with 0 flags; with no content it only occupies its
 * modifier's space.
 */
object Boxes {
    /** An empty Box(modifier). */
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Box(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
