/*
 * Passes each tap position to SelectorFunction(12); detectTapGestures suspends, handling gestures,
 * until the pointer-input coroutine is cancelled.
 */
package app.home

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.order.ui.SelectorFunction

internal class ScopeCollector : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = SelectorFunction(12) as (androidx.compose.ui.geometry.Offset) -> Unit)
    }
}
