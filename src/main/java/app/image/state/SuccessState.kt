/*
 * Image state for a completed load, carrying a non-null painter and the SuccessResult.
 */
package app.image.state

import androidx.compose.ui.graphics.painter.Painter
import coil.request.SuccessResult

data class SuccessState(
    override val painter: Painter,
    val result: SuccessResult
) : ImageState() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
