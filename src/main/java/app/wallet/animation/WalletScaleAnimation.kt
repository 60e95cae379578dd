package app.wallet.animation

import n.c
import n.e
import n.f_2

internal class WalletScaleAnimation(private val animatable: e) {

    private companion object {
        const val SCALE_DAMPING = 0.55f
        const val SCALE_STIFFNESS = 400f
    }

    /**
     * Springs to 1f. A damping ratio of 0.55 is below 1, so it overshoots before settling.
     */
    suspend operator fun invoke() {
        animatable.c(
            targetValue = 1f,
            animationSpec = f_2.l(
                dampingRatio = SCALE_DAMPING,
                stiffness = SCALE_STIFFNESS,
            ),
        )
    }
}
