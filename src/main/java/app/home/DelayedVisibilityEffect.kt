/*
 * Waits 1.5 seconds, then sets flagState only when AppState.shared.current holds null, and sets
 * visibleState in every case. If the coroutine is cancelled during the delay, neither state is
 * written.
 */
package app.home

import app.shop.AppState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedVisibilityEffect(
    @JvmField val flagState: MutableState<Boolean>,
    @JvmField val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(1500L)
        if (AppState.shared.current.value == null) flagState.value = true
        visibleState.value = true
    }
}
