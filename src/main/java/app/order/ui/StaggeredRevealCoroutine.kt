/*
 * Reveals five animated values, either instantly or on a staggered schedule built from the reveal
 * coroutines in this package.
 */
package app.order.ui

import android.content.Context
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.staggeredRevealCoroutine(
    view: View,
    context: Context,
    sequenced: Boolean,
    dot1: Animatable<Float, AnimationVector1D>,
    dot2: Animatable<Float, AnimationVector1D>,
    dot3: Animatable<Float, AnimationVector1D>,
    dot4: Animatable<Float, AnimationVector1D>,
    dot5: Animatable<Float, AnimationVector1D>
) {
    if (sequenced) {
                // Jump straight to the final state without animating
                dot1.snapTo(1f)
                dot2.snapTo(1f)
                dot3.snapTo(1f)
                dot4.snapTo(1f)
                dot5.snapTo(1f)
                return
            }
    // Each launch is a child of the receiver scope, so the function returns at once while all five
    // run in parallel: dot1 springs immediately, and dot2 to dot5 finish near 580, 1100, 770 and
    // 2420 ms.
    launch { springRevealCoroutine(dot1) }
    launch { delayedFadeInCoroutine(dot2) }
    launch { delayedSlowFadeCoroutine(dot3) }
    launch { delayedFadeCoroutine(dot4) }
    launch { delayedLinearFadeCoroutine(dot5) }
}
