/*
 * Counts a displayed integer up from zero: after a 250 ms pause, an Animatable runs to targetValue
 * over 1100 ms with FastOutSlowInEasing, writing each truncated frame value into the shared
 * MutableIntState.
 */
package app.wallet.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal class WalletCounterAnimation(
    private val targetValue: Int,
    private val onComplete: MutableIntState,
) {
    private companion object {
        const val COUNT_DELAY_MS = 250L
        const val COUNT_DURATION_MS = 1100
    }

    suspend operator fun invoke() {
        // Zero or negative targets skip the delay and the animation and publish 0.
        if (targetValue <= 0) {
            onComplete.intValue = 0
            return
        }
        val countValue = Animatable(0f)
        delay(COUNT_DELAY_MS)
        countValue.animateTo(
            targetValue = targetValue.toFloat(),
            animationSpec = tween(
                durationMillis = COUNT_DURATION_MS,
                easing = FastOutSlowInEasing,
            ),
            block = { onComplete.intValue = value.toInt() },
        )
        // toInt truncates, so a late frame such as 99.7 shows 99; once animateTo returns, this
        // sets the exact target.
        onComplete.intValue = targetValue
    }
}
