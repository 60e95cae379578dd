package app.signin

import androidx.compose.runtime.MutableState

/** The sign-in steps, in order. */
enum class ConsentState { Google, Number, Code, Name }

/** A Boolean state's value. */
fun getFlag(state: MutableState<Boolean>): Boolean = state.value
