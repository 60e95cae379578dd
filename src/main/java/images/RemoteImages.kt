/*
 * Lets a caller holding an explicit composer show app.cart.RemoteImage with a model, description,
 * modifier, scale and optional fallback text.
 */
package images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.cart.RemoteImage

object RemoteImages {
    /** app.cart.RemoteImage with an explicit composer; mask bit 4 leaves out the fallback text. */
    fun asyncImage(model: Any?, description: String?, modifier: Modifier, scale: ContentScale, fallbackText: String?, composer: Composer, changed: Int, mask: Int) {
        // Mask bit 4 (value 16) turns the fallback text into null, so mask 16 passes no text
        // whatever was given.
        val content: @Composable () -> Unit = { RemoteImage(model, description, modifier, scale, if (mask and 16 == 0) fallbackText else null) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
