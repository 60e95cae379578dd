/*
 * Waits 320 ms, then animates the value to 1 over 450 ms with EaseOutQuint, finishing about 770 ms
 * after starting.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun delayedFadeCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(320)
    animatable.animateTo(1f, tween(450, easing = OrderComponents.EaseOutQuint))
}
