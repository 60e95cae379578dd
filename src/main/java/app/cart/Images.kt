/*
 * Shows a remote image with optional fallback text once loading fails, as a composable and as a
 * static call with an explicit composer. The static form passes its ImageRequest as the model.
 * Coil's state changes go through ImageState.of into a StateDispatcher that sets or clears the
 * failure flag, and the box draws the text over the image only while that flag is set.
 */
package app.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import app.image.state.ErrorState
import app.image.state.ImageState
import app.image.state.StateDispatcher
import app.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest

object Images {
    /** A remote image; while its load has failed, fallbackText shows in its place. */
    @JvmStatic fun RemoteImage(
        request: ImageRequest, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, fallbackText: String?,
        composer: Composer, changed: Int, mask: Int,
    ) {
        val content: @Composable () -> Unit = { RemoteImage(request, contentDescription, modifier, contentScale, fallbackText) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
fun RemoteImage(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, fallbackText: String?) {
    // Keyed on the model, so a new image starts unfailed.
    val failed = remember(model) { mutableStateOf(false) }
    // Two handlers clear the flag, and the third sets it only for an ErrorState.
    val onState = remember(model) { StateDispatcher({ failed.value = false }, { failed.value = false }) { failed.value = it is ErrorState } }
    Box(modifier, contentAlignment = Alignment.Center) {
        AsyncImage(model, contentDescription, Modifier.matchParentSize(), contentScale, onState = { onState(ImageState.of(it)) })
        // A null fallbackText draws nothing even after a failure.
        if (failed.value && fallbackText != null) Text(fallbackText, color = AppColors.textMuted, fontSize = 13.sp)
    }
}
