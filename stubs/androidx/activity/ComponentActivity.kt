// Stand-in for androidx.activity.ComponentActivity (not served here): an Activity that keeps the
// Compose content set by setContent and the back callbacks registered by BackHandler, for the
// device runner in stubs/device to host, and that is a LifecycleOwner following its own lifecycle.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Unlike AndroidX, which puts setContent's composition into a view and routes back presses through
 * an OnBackPressedDispatcher, this stub only stores the content lambda and a plain list of back
 * callbacks.
 */
open class ComponentActivity : Activity(), LifecycleOwner {
    var content: (@Composable () -> Unit)? = null

    /** Enabled back callbacks, innermost last; each is (enabled, onBack). */
    val backCallbacks = ArrayList<Pair<() -> Boolean, () -> Unit>>()

    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry

    /** Runs the last enabled back callback, or finishes the activity when there is none. */
    fun pressBack() {
        val callback = backCallbacks.lastOrNull { it.first() }
        if (callback != null) callback.second() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
