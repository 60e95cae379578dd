package G1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.order.ui.ScreenSession

/** Declared for UiLambda kind 5: the observer that reports lifecycle events to a ScreenSession; the orders issue fills it. */
class c_2(private val session: ScreenSession, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
