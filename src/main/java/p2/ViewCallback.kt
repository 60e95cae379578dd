/*
 * Pairs a haptic tick with an action whose result is dropped.
 */
package p2

import android.view.HapticFeedbackConstants
import android.view.View

/** A tap that gives haptic feedback on view, then runs action; kind is the caller's tag. */
class ViewCallback(private val view: View, private val action: () -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Feedback comes first, so it fires even if action throws.
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        action()
    }
}
