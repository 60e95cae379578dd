/*
 * Loads and shows the URL's image with Coil's AsyncImage, with no content description, scaled by
 * the caller's ContentScale.
 */
package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from its URL. */
@Composable
fun RemoteImage(url: String, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(url, null, modifier, contentScale)
}
