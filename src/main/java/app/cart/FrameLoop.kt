package app.cart

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.withFrameMillis

// Publishes the time of every frame until the producer is cancelled.
internal suspend fun ProduceStateScope<Long>.frameLoop() {
    // The loop has no exit of its own. It ends only when cancellation reaches withFrameMillis.
    while (true) {
        withFrameMillis { value = it }
    }
}
