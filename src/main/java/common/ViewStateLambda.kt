package common

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState

/** A row's click that opens something shown by a flag (kind 22: the help sheet): a haptic tick, then the flag goes true. */
class ViewStateLambda(private val view: View, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Boolean>).value = true
    }
}
