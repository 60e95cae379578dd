/*
 * Implements a function from Any? to Any? whose behaviour is chosen by the kind given at
 * construction. This lets one type serve as many small Compose callbacks: content transitions,
 * slide offsets, key selectors, semantics labels, a graphics-layer setting and a dashed-line draw.
 * Each branch casts its argument to the type it expects and throws ClassCastException on anything
 * else. Branches that only set properties return Unit. Any kind not listed, negatives included,
 * reaches the final branch, which draws.
 */
package app.image.state

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.geo.Placemark
import app.shop.Place
import app.model.StatusText

// Several small lambdas sharing one class; kind selects which one runs.
private class ComposeLambdas(
    private val kind: Int,
) : (Any?) -> Any? {
    
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> v as ImageState
        2 -> ".400." + (v as MatchResult).groupValues[1]
        3 -> { (v as Long); Unit }
        4 -> (v as Long).toLong()
        5 -> (v as Place).let { "${it.title}|${it.lat}" }
        6 -> v as? h5.z_2
        7 -> (v as AnimatedContentTransitionScope<Enum<*>>).let { t ->
            val forward = t.targetState.ordinal > t.initialState.ordinal
            ContentTransform(
                slideInHorizontally { if (forward) it else -it } + fadeIn(),
                slideOutHorizontally { if (forward) -it else it } + fadeOut()
            )
        }
        8 -> -(v as Int)
        // Returns a third of the size it is given, so a height of 300 px gives an offset of 100.
        9 -> (v as Int) / 3
        10 -> -(v as Int) / 3
        11 -> -(v as Int) / 2
        // New content rises from a third of its height below while old content leaves upward by a
        // third, both fading.
        12 -> (fadeIn() + slideInVertically { it / 3 }) togetherWith
            (fadeOut() + slideOutVertically { -it / 3 })
        13 -> (v as Pair<*, *>).first
        14 -> (v as StatusText).id
        15 -> (v as Placemark).id
        16 -> v as Int
        // Both sides scale between 0.85 and 1 over 150 ms while fading, so content swaps with a
        // slight zoom.
        17 -> (scaleIn(tween(150), initialScale = 0.85f) + fadeIn()) togetherWith
            (scaleOut(tween(150), targetScale = 0.85f) + fadeOut())
        18, 20 -> { (v as SemanticsPropertyReceiver).contentDescription = "Loading"; Unit }
        19 -> { (v as SemanticsPropertyReceiver).contentDescription = "Loading your order"; Unit }
        21 -> { (v as SemanticsPropertyReceiver).contentDescription = "Loading your orders"; Unit }
        22 -> {
            (v as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        23 -> (v as Placemark).id
        24, 25 -> { (v as SemanticsPropertyReceiver).contentDescription = "Back"; Unit }
        26 -> -(v as Int)
        27 -> ContentTransform(
            slideInVertically { it } + fadeIn(),
            slideOutVertically { -it } + fadeOut()
        )
        28 -> { (v as SemanticsPropertyReceiver).contentDescription = "Dismiss"; Unit }
        else -> { with(v as DrawScope) {
            val dash = Color.Black.copy(alpha = 0.3f)
            drawLine(
                color = dash,
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = 2.5.dp.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(5.dp.toPx(), 5.dp.toPx()), 0f
                )
            )
        } ; Unit }
    }
}
