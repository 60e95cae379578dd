/*
 * Turns coil's painter states into the app's sealed ImageState. of() copies the painter, plus the
 * result for success or error, into the matching subclass. Any other state becomes the EmptyState
 * singleton, whose painter is always null.
 */
package app.image.state

import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImagePainter

/** An image's load state, as coil's AsyncImagePainter.State reports it. */
sealed class ImageState {
    abstract val painter: Painter?

    companion object {
        /** The app's copy of coil's state. */
        fun of(state: AsyncImagePainter.State): ImageState = when (state) {
            is AsyncImagePainter.State.Loading -> LoadingState(state.painter)
            is AsyncImagePainter.State.Success -> SuccessState(state.painter, state.result)
            is AsyncImagePainter.State.Error -> ErrorState(state.painter, state.result)
            else -> EmptyState
        }
    }
}

/** No request yet. */
object EmptyState : ImageState() {
    override val painter: Painter? get() = null
}
