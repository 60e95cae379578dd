/*
 * Runs a one-shot delayed animation. run() must be called from a coroutine and suspends through
 * both the wait and the whole tween, so the caller resumes only once the value reaches 1.
 */
package app.checkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

import kotlinx.coroutines.delay

/**
 * Waits 150ms, then animates [animatable] to 1 with a 900ms tween.
 */
class DelayedPulseEffect(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        // delay is cancellable, so cancelling the calling coroutine during this wait skips the
        // animation entirely.
        delay(150)
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 900,
                easing = FastOutSlowInEasing
            )
        )
    }
}
