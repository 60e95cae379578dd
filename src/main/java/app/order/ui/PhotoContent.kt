/*
 * Draws an order photo from its URL with Coil, optionally in grey, for callers that pass a
 * composer and changed bits themselves.
 */
package app.order.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale

/** An order's photo: its image's URL. */
typealias OrderPhoto = String

/** Shows an order photo. */
object PhotoContent {
    /** The photo cropped to modifier's bounds, in grey when grayscale; Java-style callers pass their composer. */
    fun render(photo: OrderPhoto, modifier: Modifier, grayscale: Boolean, composer: Composer, changed: Int) {
        // The lambda runs in the caller's composition through the (Composer, Int) cast. Grayscale
        // sets saturation to 0, and Crop fills the bounds and cuts off any overflow.
        val content: @Composable () -> Unit = {
            coil3.compose.AsyncImage(
                photo, null, modifier, contentScale = ContentScale.Crop,
                colorFilter = if (grayscale) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
