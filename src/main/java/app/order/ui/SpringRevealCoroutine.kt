/*
 * Springs the value to 1 with damping 0.62, below 1, so it overshoots before settling, at
 * stiffness 400.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun springRevealCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, spring(dampingRatio = 0.62f, stiffness = 400f))
}
