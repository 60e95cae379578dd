/*
 * Waits 220 ms, then drives the value to 1 at a constant rate over 2200 ms, so it ends about 2420
 * ms after starting.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun delayedLinearFadeCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(220)
    animatable.animateTo(1f, tween(2200, easing = LinearEasing))
}
