// The sign-in job helpers under the names the send and verify copies (StatusSync, LoadWithStatus) use.
package app.auth.ui

import androidx.compose.runtime.MutableState
import app.auth.model.TokenResponse
import app.signin.checkInputType
import app.signin.handleAuthError
import app.signin.setFlag

/**
 * checkInputType: routes the account (to the phone step without a number, to the name step without a
 * name), else hands it to onDone. The flag the copies pass first is not read by the routing.
 */
fun handleResult(flag: Boolean, onDone: (TokenResponse) -> Unit, step: MutableState<*>, result: TokenResponse?) =
    checkInputType({ onDone(result!!) }, step, result)

/** handleAuthError: a refused call with phone sign-in off falls back to the Google step. */
suspend fun handleFailure(signInWithCode: MutableState<Boolean>, step: MutableState<*>, e: Exception) =
    handleAuthError(signInWithCode, step, e)

/** setFlag. */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) = setFlag(state, value)
