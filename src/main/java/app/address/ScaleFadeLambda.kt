/*
 * Scales and fades a graphics layer from one progress value, pivoting at the top edge with
 * translationY as the horizontal pivot fraction.
 */
package app.address

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class ScaleFadeLambda(@JvmField val progress: Float, @JvmField val translationY: Float) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Unclamped: progress 0.5 gives 0.6.
        val scale = 0.8f * progress + 0.2f
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
        graphicsLayer.alpha = progress.coerceIn(0f, 1f)
        graphicsLayer.transformOrigin = TransformOrigin(translationY, 0f)
    }
}
