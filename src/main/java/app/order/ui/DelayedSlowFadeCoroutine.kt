/*
 * Waits 200 ms, then animates the value to 1 over 900 ms along the standard ease-out cubic Bézier
 * curve, ending about 1100 ms after starting.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun delayedSlowFadeCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(200)
    animatable.animateTo(1f, tween(900, easing = CubicBezierEasing(0f, 0f, 0.58f, 1f)))
}
