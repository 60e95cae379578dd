package app.signin

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Writes the current time to [currentTime] once a second until
// [expiresAtMs] is reached, and once more when it has passed.
internal class TimedPoller(
    private val expiresAtMs: Long,
    private val currentTime: MutableLongState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (
            System.currentTimeMillis() < expiresAtMs
        ) {
            currentTime.longValue = System.currentTimeMillis()
            delay(1000L)
        }
        // This write runs after the loop, even if the loop never ran, so the last value written is
        // at or past expiresAtMs.
        currentTime.longValue = System.currentTimeMillis()
    }
}
