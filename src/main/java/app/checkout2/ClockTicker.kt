/*
 * Writes the current time into shared state every 30 seconds until the coroutine is cancelled.
 */
package app.checkout2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClockTicker(
        private val nowState: MutableState<Long>,
    ) {
        suspend fun run() {
        while (true) {
            delay(30_000L)
            nowState.value = System.currentTimeMillis()
        }
    }
    }
