/*
 * On dispose, sets a Boolean state to false and any other value, null included, to null: true or
 * false become false, "x" becomes null.
 */
package I

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** A disposable effect's end: resets the target (a flag to false, anything else to null). kind is the caller's tag. */
class StateReset(private val target: MutableState<Any?>, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        target.value = if (target.value is Boolean) false else null
    }
}
