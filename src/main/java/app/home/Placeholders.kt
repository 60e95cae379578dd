/*
 * Draws a product photo's placeholder for callers that hand over a Composer and change bits. The
 * composable content is built as a lambda and then run directly with that composer.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ShoppingBasket
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object Placeholders {
    /** Stands in for a product's photo when it has none of its own: a basket on the outline colour. */
    @JvmStatic fun ProductImagePlaceholder(modifier: Modifier, composer: Composer, changed: Int) {
        // The Box takes its size from modifier alone, so the caller sets the placeholder's bounds,
        // and the 48dp icon sits centred in them.
        val content: @Composable () -> Unit = {
            Box(modifier.background(AppColors.outline), contentAlignment = Alignment.Center) {
                Icon(Icons.Outlined.ShoppingBasket, null, Modifier.size(48.dp), tint = AppColors.textMuted)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
