/*
 * Holds the search input as state flows, plus short setter names for MutableStateFlow.
 */
package t2

import kotlinx.coroutines.flow.MutableStateFlow

/** The search input UiLambda kind 11 submits: the pending state and the input text. */
class InputModel {
    val pending = MutableStateFlow<Any?>(null)
    val input = MutableStateFlow("")

    /** Sets the input to the submitted text. */
    fun submit(text: String) {
        input.value = text
    }
}

/** Short names for setting a MutableStateFlow's value: h(value), and i(expected, value) as the input model calls it. */
fun <T> MutableStateFlow<T>.h(value: T) {
    // A StateFlow notifies collectors only when the new value differs from the current one.
    this.value = value
}

fun <T> MutableStateFlow<T>.i(expected: Any?, value: T) {
    this.value = value
}
