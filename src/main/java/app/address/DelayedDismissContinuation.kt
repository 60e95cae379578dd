package app.address

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits briefly, then asks for focus; a requester that isn't attached yet is ignored. */
internal fun requestFocusDelayed(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    delay(250L)
    runCatching { focusRequester.requestFocus() }
}
