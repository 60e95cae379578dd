/*
 * Image state for a failed load, holding an optional painter and the ErrorResult.
 */
package app.image.state

import androidx.compose.ui.graphics.painter.Painter
import coil.request.ErrorResult

data class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult
) : ImageState() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
