// Short names for Compose focus: FocusState (a() is isFocused), FocusManager and FocusRequester (b() requests focus).
package c0

typealias r = androidx.compose.ui.focus.FocusState
typealias g_2 = androidx.compose.ui.focus.FocusManager
typealias o_2 = androidx.compose.ui.focus.FocusRequester

fun r.a(): Boolean = isFocused
fun o_2.b() = requestFocus()
