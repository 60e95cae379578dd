// Stand-in for coil 2 (io.coil-kt:coil-compose, served only as Android AARs that need unserved AARs):
// the app's coil 2 calls hand on to coil3 for the JVM (io.coil-kt.coil3), which does the work.
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest
import coil.singletonLoader

/** Shown while loading and in place of an image that can't load (or has no data): a plain light-grey box. */
private val PlaceholderPainter = ColorPainter(Color(0xFFE0E0E0))

/**
 * coil 2's AsyncImage with the parameters the app passes. model is a coil 2 ImageRequest (unwrapped
 * to coil3's) or plain data such as a URL; coil3's AsyncImage loads it with the singleton loader and
 * reports its states (coil3's, the same as coil 2's) to onState.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    onState: ((coil3.compose.AsyncImagePainter.State) -> Unit)? = null,
) {
    // Placeholder, error and fallback are always the grey box here; coil 2's AsyncImage draws
    // nothing for them unless the caller passes painters.
    coil3.compose.AsyncImage(
        model = if (model is ImageRequest) model.delegate else model,
        contentDescription = contentDescription,
        imageLoader = singletonLoader.delegate,
        modifier = modifier,
        placeholder = PlaceholderPainter,
        error = PlaceholderPainter,
        fallback = PlaceholderPainter,
        onLoading = onState,
        onSuccess = onState,
        onError = onState,
        contentScale = contentScale,
    )
}
