/*
 * Waits 180 ms, then animates the value to 1 over 400 ms with EaseOutQuint, settling about 580 ms
 * after starting.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun delayedFadeInCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(180)
    animatable.animateTo(1f, tween(400, easing = OrderComponents.EaseOutQuint))
}
