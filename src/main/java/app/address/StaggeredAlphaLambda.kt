package app.address

import androidx.compose.ui.graphics.GraphicsLayerScope

class StaggeredAlphaLambda(@JvmField val index: Int, @JvmField val progress: Float) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val delay = (0.08f * index).coerceAtMost(0.8f)
        // Each index starts 0.08 later, up to 0.8, so every item ends fully shown. With index 2 and
        // progress 0.5: (0.5−0.16)/0.84 ≈ 0.40.
        val itemProgress = ((progress - delay) / (1f - delay).coerceAtLeast(0.2f)).coerceIn(0f, 1f)
        graphicsLayer.alpha = itemProgress
        graphicsLayer.translationY = graphicsLayer.density * 10 * (1f - itemProgress)
    }
}
