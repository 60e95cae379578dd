// Stand-in for androidx.activity.ComponentActivity (not served here): an Activity that keeps the
// Compose content set by setContent and the back callbacks registered by BackHandler, for the
// device runner in stubs/device to host.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null

    /** Enabled back callbacks, innermost last; each is (enabled, onBack). */
    val backCallbacks = ArrayList<Pair<() -> Boolean, () -> Unit>>()

    /** Runs the last enabled back callback, or finishes the activity when there is none. */
    fun pressBack() {
        val callback = backCallbacks.lastOrNull { it.first() }
        if (callback != null) callback.second() else finish()
    }
}
