/*
 * Two small callbacks for closing things: one hides a SheetState and then dismisses, the other
 * runs a callback when a job completes.
 */
package app.order.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hides the sheet, then calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
class DismissCoroutine(
    private val sheetState: SheetState, provider: () -> Any?, private val onDismiss: () -> Any?, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the sheet is hidden; if it throws or is cancelled, onDismiss is not
        // called.
        sheetState.hide()
        onDismiss()
    }
}

/** A job's completion handler that calls callback (kind is the caller's tag). */
class CompletionLambda(private val callback: () -> Any?, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Runs for every cause: null, failure or cancellation.
        callback()
    }
}
