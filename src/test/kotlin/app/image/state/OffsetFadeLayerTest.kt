/*
 * Applies OffsetFadeLayer to a layer at density 2 and checks the result: the first Animatable at
 * 0.25 leaves 0.75 of the (40, −8) offset, doubled into pixels, so 40 × 0.75 × 2 = 60 and −8 ×
 * 0.75 × 2 = −12, while alpha takes the 0.6.
 */
package app.image.state

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.motion.SlideOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class OffsetFadeLayerTest {
    @Test
    fun theLayerSlidesTheRestOfItsOffsetInPixelsAndTakesItsAlpha() {
        val scope = object : GraphicsLayerScope by androidx.compose.ui.graphics.GraphicsLayerScope() {
            override val density = 2f
        }
        OffsetFadeLayer(SlideOffset(40f, -8f), Animatable(0.25f), Animatable(0.6f))(scope)
        assertEquals(60f, scope.translationX)
        assertEquals(-12f, scope.translationY)
        assertEquals(0.6f, scope.alpha)
    }
}
