/*
 * Suspends until the animatable springs to 1, using a slightly underdamped, fairly soft spring for
 * a fade-in.
 */
package app.address

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun fadeIn(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, animationSpec = spring(dampingRatio = 0.82f, stiffness = 260f))
}
