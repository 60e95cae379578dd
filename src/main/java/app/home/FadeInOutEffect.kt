/*
 * Runs one fade step for content controlled by visibleState. When it is visible, the step copies
 * target.value into contentState, marks the content shown and fades alpha to 1 over 460 ms. When
 * it is hidden but the content was shown, the step copies the value again and fades alpha to 0
 * over 300 ms.
 */
package app.home

import M1.FrameCallback
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FadeInOutEffect(
    @JvmField val target: FadeTarget,
    @JvmField val alpha: Animatable<Float, AnimationVector1D>,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val contentState: MutableState<Any?>,
    @JvmField val shownState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (visibleState.value) {
            contentState.value = target.value
            shownState.value = true
            // Wait two frames so the content is laid out before it fades in
            withFrameNanos(FrameCallback(3))
            withFrameNanos(FrameCallback(3))
            alpha.animateTo(1.0f, tween(460, 0, ScreenKt.enterEasing))
        } else if (shownState.value) {
            contentState.value = target.value
            alpha.animateTo(0.0f, tween(300, 0, ScreenKt.exitEasing))
            // shownState is cleared only after the fade-out completes, so the content stays marked
            // shown while alpha drops. A cancellation during the fade leaves it true.
            shownState.value = false
        }
    }
}
