package app.wallet.animation

import L.g0_2
import L.h
import app.coroutines.F
import n.B_2
import n.c
import n.d
import n.f_2

internal class WalletCounterAnimation(
    private val targetValue: Int,
    private val onComplete: g0_2,
) {
    private companion object {
        const val COUNT_DELAY_MS = 250L
        const val COUNT_DURATION_MS = 1100
    }

    suspend operator fun invoke() {
        // Zero or negative targets report 0 once and skip the delay and animation.
        if (targetValue <= 0) {
            onComplete.h(0)
            return
        }
        // Counting always starts from 0.
        val countValue = f_2.a(0f)
        F.i(COUNT_DELAY_MS)
        countValue.c(
            targetValue = targetValue.toFloat(),
            animationSpec = f_2.m(
                durationMillis = COUNT_DURATION_MS,
                easing = B_2.a,
            ),
            onFrame = { onComplete.h((d() as Number).toInt()) },
        )
        // Final exact value, since toInt() truncates frame values, e.g. 99.97f gives 99.
        onComplete.h(targetValue)
    }
}
