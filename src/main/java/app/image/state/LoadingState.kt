/*
 * Image state while a load is in progress, with a painter that may be null.
 */
package app.image.state

import androidx.compose.ui.graphics.painter.Painter

data class LoadingState(
    override val painter: Painter?
) : ImageState() {
    override fun toString(): String = "Loading(painter=$painter)"
}
