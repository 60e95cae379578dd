/*
 * On tap, gives a keyboard-tap haptic on view and then writes value into state, whatever the
 * state's declared type.
 */
package a2

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState

/** A tap that gives haptic feedback on view, then puts value into state; kind is the caller's tag. */
class ViewStateCallback(private val view: View, private val value: Any?, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        (state as MutableState<Any?>).value = value
    }
}
