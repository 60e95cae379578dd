/*
 * Gives a no-argument action that resets a state holding something open.
 */
package app.sheets

import androidx.compose.runtime.MutableState

/** Closes what state holds open: a flag goes false, anything else null. kind is the caller's tag. */
class StateToggle(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * Checks the current value, so a state that is null now is reset to null, not false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (state.value is Boolean) false else null
    }
}
