/*
 * When shouldAnimateIn is set, restarts the animatable at 0 and plays a 420ms wiggle that settles
 * back at 0. Otherwise it returns at once and leaves the value untouched.
 */
package app.cart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

class KeyframeAnimationCoroutine(
    val shouldAnimateIn: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>,
) {
    suspend fun run() {
        if (!shouldAnimateIn) return
        // Snapping first makes every run start from 0, even when an earlier run stopped mid-swing.
        animatable.snapTo(0f)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = keyframes {
                durationMillis = 420
                -0.9f at 120
                0.25f at 260
                0f at 420
            },
        )
    }
}
