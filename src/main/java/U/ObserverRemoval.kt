/*
 * On dispose, removes observer from the owner's lifecycle, so it gets no further events; the
 * removal happens only when the effect ends.
 */
package U

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Ends a lifecycle-observing effect (UiLambda kind 5): removes the observer. */
class ObserverRemoval(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver, session: Any?, kind: Int) :
    DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
