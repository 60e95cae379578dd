package app.signin

import L.h0_2
import L.h

import app.coroutines.D_2
import app.coroutines.F

// Writes the current time to [currentTime] once a second until
// [expiresAtMs] is reached, and once more when it has passed.
internal class TimedPoller(
    private val expiresAtMs: Long,
    private val currentTime: h0_2,
) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        while (
            System.currentTimeMillis() < expiresAtMs
        ) {
            currentTime.h(System.currentTimeMillis())
            F.i(1000L)
        }
        // This write runs after the loop, even if the loop never ran, so the last value written is
        // at or past expiresAtMs.
        currentTime.h(System.currentTimeMillis())
    }
}
