/*
 * Graphics-layer block that moves content by a dp offset and sets its opacity from two separate
 * animatables. The offset is scaled by how much progress remains, so content settles in place as
 * progress reaches 1.
 */
package app.image.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.motion.SlideOffset

internal class OffsetFadeLayer(
    private val offset: SlideOffset,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val alpha: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        // The offset (in dp) shrinks to zero as progress reaches 1.
        val shiftX = (1f - progress.value) * offset.x
        // Density turns dp into pixels. With progress 0.25, offset.x 40 and density 2,
        // translationX is 0.75 × 40 × 2 = 60 px.
        scope.translationX = scope.density * shiftX
        val shiftY = (1f - progress.value) * offset.y
        scope.translationY = scope.density * shiftY
        scope.alpha = alpha.value
    }

}
