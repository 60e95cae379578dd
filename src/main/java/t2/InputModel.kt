package t2

import kotlinx.coroutines.flow.MutableStateFlow

/** Declared for UiLambda kind 11 (search submit): the search input; the search issue fills it. */
class InputModel {
    val pending = MutableStateFlow<Any?>(null)
    val input = MutableStateFlow("")

    fun submit(text: String) {
    }
}

/** Short names for setting a MutableStateFlow's value: h(value), and i(expected, value) as the input model calls it. */
fun <T> MutableStateFlow<T>.h(value: T) {
    this.value = value
}

fun <T> MutableStateFlow<T>.i(expected: Any?, value: T) {
    this.value = value
}
