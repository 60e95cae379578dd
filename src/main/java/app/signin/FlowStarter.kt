/*
 * When enabled, collects a snapshotFlow built by ImageStateTask over the scroll state into
 * SourceCollector, suspending until that collection ends.
 */
package app.signin

import androidx.compose.runtime.snapshotFlow
import app.flow.SourceCollector
import app.image.state.ImageStateTask
import androidx.compose.foundation.ScrollState

class FlowStarter(val enabled: Boolean, val flowSource: ScrollState) {
    suspend fun start() {
        if (!enabled) return
        snapshotFlow(ImageStateTask(flowSource, 3))
            .collect(SourceCollector(flowSource, 1))
    }
}
