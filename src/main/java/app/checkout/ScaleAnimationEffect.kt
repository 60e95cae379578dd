/*
 * Settles a value at 1 with a bouncy spring. run() suspends until the spring comes to rest, and a
 * damping ratio below 1 lets the value overshoot 1 before settling.
 */
package app.checkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * Animates [animatable] to 1 with a spring (damping ratio 0.45, stiffness 1500).
 */
class ScaleAnimationEffect(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = spring(
                dampingRatio = 0.45f,
                stiffness = 1500f
            )
        )
    }
}
