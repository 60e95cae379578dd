/*
 * Overlays a highlight band that sweeps across the content once per second, unless the system
 * animator duration scale is 0. When animations are on, frameLoop publishes each frame's time,
 * onSizeChanged stores the width, and the draw pass places the gradient from both.
 */
package app.cart

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext

object ReduceMotionModifier {
    fun Modifier.reduceMotion(): Modifier {
        return composed {
            val context = LocalContext.current
            // The setting is read once per call site, so later changes to it apply only after
            // re-entering composition. It defaults to 1f when absent.
            val scale = remember {
                android.provider.Settings.Global.getFloat(
                    context.contentResolver,
                    android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f,
                )
            }
            val reduce = scale == 0f
            if (reduce) {
                // With animations off, the modifier is returned unchanged and no frame loop
                // starts.
                this
            } else {
                // Frame-driven animation
                val frameTime = produceState(0L) { frameLoop() }
                val contentWidth = remember { mutableFloatStateOf(0f) }
                this
                    .onSizeChanged { contentWidth.floatValue = it.width.toFloat() }
                    .graphicsLayer {
                        // Offscreen compositing lets SrcAtop blend only with this layer's pixels,
                        // so the band tints the content and not what lies behind it.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        drawContent()
                        // Sweep a highlight band across the content, positioned by the frame time
                        val sweepWidth = contentWidth.floatValue
                        // This maps each second to a band start in [-w, w). For example, with w =
                        // 200 and a frame time of 1250 ms, 250/1000 × 400 − 200 gives −100. Before
                        // the first size change, w is 0 and no band shows.
                        val offset = (frameTime.value % 1000L) / 1000f * sweepWidth * 2f - sweepWidth
                        drawRect(
                            brush = Brush.linearGradient(
                                listOf(Color.Transparent, Color.White.copy(alpha = 0.4f), Color.Transparent),
                                start = Offset(offset, 0f),
                                end = Offset(offset + sweepWidth, 0f),
                            ),
                            blendMode = BlendMode.SrcAtop,
                        )
                    }
            }
        }
    }
}
