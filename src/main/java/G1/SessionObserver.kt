/*
 * Passes every lifecycle event straight to the session's onLifecycleEvent, ignoring which owner
 * sent it, so one session can follow any owner it is added to.
 */
package G1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.order.ui.ScreenSession

/** UiLambda kind 5's observer: reports each lifecycle event to its ScreenSession. */
class SessionObserver(private val session: ScreenSession, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = session.onLifecycleEvent(event)
}
