/*
 * Runs onClick, preceded by a CLOCK_TICK haptic when a view was given; the two-argument
 * constructor builds one without haptics.
 */
package app.actions

import android.view.HapticFeedbackConstants
import android.view.View

/** A click: with a view it gives a light haptic tick first. kind is the caller's tag. */
class ClickAction(private val view: View?, private val onClick: () -> Unit, private val kind: Int) : () -> Unit {
    constructor(onClick: () -> Unit, kind: Int) : this(null, onClick, kind)

    override fun invoke() {
        view?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        onClick()
    }
}
