package app.wallet.animation

import n.B_2
import n.c
import n.e
import n.f_2

internal class WalletFadeAnimation(private val animatable: e) {

    private companion object {
        const val FADE_DURATION_MS = 1700
    }

    /**
     * Moves the animatable to 1f over 1700 ms (1.7 s) with easing B_2.a.
     */
    suspend operator fun invoke() {
        animatable.c(
            targetValue = 1f,
            animationSpec = f_2.m(
                durationMillis = FADE_DURATION_MS,
                easing = B_2.a,
            ),
        )
    }
}
