/*
 * Springs the caller's Animatable to 1f with damping ratio 0.55 and stiffness 400; a ratio below 1
 * lets the value overshoot 1f before settling.
 */
package app.wallet.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal class WalletScaleAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {

    private companion object {
        const val SCALE_DAMPING = 0.55f
        const val SCALE_STIFFNESS = 400f
    }

    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = spring(
                dampingRatio = SCALE_DAMPING,
                stiffness = SCALE_STIFFNESS,
            ),
        )
    }
}
