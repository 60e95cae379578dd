/*
 * Exposes the screen's easing curves and its flag read and write through two objects. Each getter
 * forwards on every read, and the flag calls pass the given MutableState straight through.
 */
package app.home

import androidx.compose.animation.core.Easing
import androidx.compose.runtime.MutableState

/** The facade as the Kotlin files name it. */
object ScreenKt {
    val enterEasing: Easing get() = EmphasizedEasing
    val exitEasing: Easing get() = EmphasizedAccelerateEasing
    fun readFlag(state: MutableState<Boolean>) = getEnabled(state)
    fun writeFlag(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)
}

/** The facade's first value, as the order files read it. */
object P_2 {
    val a_3: Easing get() = EmphasizedEasing
}
