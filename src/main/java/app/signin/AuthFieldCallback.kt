/*
 * Turns a raw input value into the stored value for one of several fields, chosen by kind, and
 * writes a reset value to the paired error holder on every call.
 */
package app.signin

import androidx.compose.runtime.MutableState
import app.replacement.Replacement

/** Value callback shared by several inputs; [kind] selects how the value is stored. */
internal class AuthFieldCallback(
    textState: MutableState<*>,
    errorState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Both holders are accepted with any type argument and cast unchecked, so a value of the wrong
     * type is stored here without complaint.
     */
    @Suppress("UNCHECKED_CAST")
    private val textState = textState as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    private val errorState = errorState as MutableState<Any?>

    /**
     * Kinds 0 to 5 cast p1 to String, so any other argument throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For example, "+91 98765 43210" filters to "919876543210" and is then cut to
                // "9198765432".
                val filtered = (p1 as String).filter { it.isDigit() }
                textState.value = filtered.take(10)
                errorState.value = null
            }
            1 -> {
                textState.value = (p1 as String)
                errorState.value = null
            }
            2 -> {
                val s = (p1 as String).take(60)
                textState.value = s
                errorState.value = null
            }
            3 -> {
                textState.value = (p1 as String).take(60)
                errorState.value = null
            }
            4 -> {
                val filtered = (p1 as String).filter { it.isDigit() }
                textState.value = filtered.take(10)
                errorState.value = null
            }
            5 -> {
                val s = p1 as String
                textState.value = s
                errorState.value = null
            }
            // Kind 6 ignores p1 and stores false, with true as the error value.
            6 -> {
                textState.value = false
                errorState.value = true
            }
            7 -> {
                textState.value = (p1 as Replacement).value
                errorState.value = false
            }
            else -> {
                textState.value = null
                errorState.value = false
            }
        }
    }
}
