/*
 * Clears the view's keep-screen-on flag once the effect that set it leaves composition, letting
 * the screen turn off again.
 */
package app.effects

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/** What a keep-screen-on effect undoes when it leaves (kind 6): the view lets the screen sleep again. */
class EffectLambda(private val view: View, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
