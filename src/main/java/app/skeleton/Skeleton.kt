/*
 * Builds loading placeholders. shimmer is a modifier that keeps a frame clock and the element's
 * window x position in state and draws UiLambda kind 2 over the content from those two values.
 * placeholderBlock draws one rounded grey box. It takes Composer, changed and a default mask
 * directly and runs its body through them.
 */
package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home.asContent
import app.signin.UiLambda
import app.theme.AppColors

/** Loading placeholders: a shimmer over a layout, and grey blocks standing in for its parts. */
object Skeleton {
    /** Draws the loading shimmer (UiLambda kind 2) over the content, its band lined up across the window. */
    fun shimmer(modifier: Modifier): Modifier = modifier.composed {
        // phase holds milliseconds since this element's first frame. offset holds its left edge in
        // window pixels.
        val phase = remember { mutableStateOf(0L) }
        val offset = remember { mutableFloatStateOf(0f) }
        LaunchedEffect(Unit) {
            // The first frame's time becomes the zero point, so phase counts up from 0 for every
            // element.
            val start = withInfiniteAnimationFrameMillis { it }
            // Loops for as long as the effect lives. The loop is cancelled when the element leaves
            // composition, which ends the frame requests.
            while (true) withInfiniteAnimationFrameMillis { phase.value = it - start }
        }
        // offset is updated after each layout pass, so a scrolled element draws with its new x.
        Modifier.onGloballyPositioned { offset.floatValue = it.positionInWindow().x }
            .drawWithContent(asContent<ContentDrawScope.() -> Unit>(UiLambda(2, phase, offset)))
    }

    /** A grey block height dp tall (width dp wide, or the full width) with radius dp corners; mask bits 2 and 3 leave radius and modifier at their defaults. */
    fun placeholderBlock(width: Dp?, height: Float, radius: Float, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) {
        // Example: with mask 12, radius 10 and a padding modifier, both bits are set, so the block
        // gets 6 dp corners and no padding. With mask 0 it keeps the padding and 10 dp corners.
        val content: @Composable () -> Unit = {
            val base = (if (mask and 8 == 0) modifier else null) ?: Modifier
            Box(
                (if (width != null) base.width(width) else base.fillMaxWidth()).height(height.dp)
                    .clip(RoundedCornerShape((if (mask and 4 == 0) radius else 6f).dp)).background(AppColors.outline),
            )
        }
        // The composable lambda is invoked as a plain (Composer, Int) function with the caller's
        // changed value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
