/*
 * Animates a caller-owned Animatable to 1f. The starting value is left to the caller; only the
 * duration and easing are fixed here.
 */
package app.wallet.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal class WalletFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {

    private companion object {
        const val FADE_DURATION_MS = 1700
    }

    /**
     * Moves the animatable to 1f over 1700 ms (1.7 s) with FastOutSlowInEasing.
     */
    suspend operator fun invoke() {
        // animateTo suspends until the target is reached, so awaiting invoke resumes only after
        // the fade ends or the coroutine is cancelled.
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = FADE_DURATION_MS,
                easing = FastOutSlowInEasing,
            ),
        )
    }
}
