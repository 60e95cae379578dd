/*
 * Writes typed text into the query state; Java sees it in SearchScreenKt.
 */
@file:JvmName("SearchScreenKt")
package screens

import androidx.compose.runtime.MutableState

/** Puts text in the search field's query state. */
fun updateQuery(state: MutableState<String?>, text: String) {
    state.value = text
}
