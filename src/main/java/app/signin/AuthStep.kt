/*
 * Defines the sign-in steps and the helpers that move between them. checkInputType routes an
 * account by what it lacks. handleAuthError drops back to Google sign-in when code sign-in is
 * refused and unavailable.
 */
package app.signin

import androidx.compose.runtime.MutableState
import d2.AvailabilityCheck
import model.AuthState

/** The sign-in steps, in the order AuthContent picks its bodies by. */
enum class AuthStep {
    Google, Phone, Code, Name;

    companion object {
        /** The phone step, as ConsentAction names it. */
        val Number = Phone
    }
}

internal fun getFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Routes a signed-in account: without a number to the phone step, without a name to the name step, else done. */
@Suppress("UNCHECKED_CAST")
internal fun checkInputType(onDone: () -> Unit, step: MutableState<*>, result: Any?) {
    // The cast throws ClassCastException when result is not an AuthState.
    val account = result as AuthState
    when {
        // The phone is checked first, so an account missing both phone and name goes to the phone
        // step. A blank name counts as missing.
        account.phone == null -> (step as MutableState<Any?>).value = AuthStep.Phone
        account.name.isNullOrBlank() -> (step as MutableState<Any?>).value = AuthStep.Name
        else -> onDone()
    }
}

/** After a refused call while signing in with a code: when phone sign-in is off, falls back to the Google step. */
@Suppress("UNCHECKED_CAST")
internal suspend fun handleAuthError(signInWithCode: MutableState<Boolean>, step: MutableState<*>, e: Exception) {
    // Only an AuthException raised while code sign-in is on can trigger the fallback, and only
    // once AvailabilityCheck.check suspends and returns false. Any other exception changes
    // nothing.
    if (e is AuthException && getFlag(signInWithCode) && !AvailabilityCheck.check()) {
        signInWithCode.value = false
        (step as MutableState<Any?>).value = AuthStep.Google
    }
}
