/*
 * Fetches a token for the current token value and writes the outcome into several Compose states.
 * On success it stores the value, clears the message, sets an expiry time from ttlSeconds and
 * switches to Code. Otherwise it passes the result of checkStatus to handleResult. Exceptions
 * record their message, go through handleFailure and may push the expiry time forward, and
 * finishedState is cleared in every case.
 */
package app.signin

import androidx.compose.runtime.MutableState
import android.view.View
import app.auth.AuthException
import app.auth.AuthRepository
import app.auth.model.TokenResponse
import app.auth.ui.handleFailure
import app.auth.ui.handleResult
import app.auth.ui.setFlagState

class StatusSync(
    val view: View,
    val enabledState: MutableState<Boolean>,
    val tokenValueState: MutableState<String>,
    val forceRefresh: Boolean,
    val refreshAction: (TokenResponse) -> Unit,
    val statusState: MutableState<SignInUiState>,
    val expiryValueState: MutableState<String?>,
    val messageState: MutableState<String?>,
    val expiryTimeState: MutableState<Long>,
    val errorMessageState: MutableState<String?>,
    val finishedState: MutableState<Boolean>,
) {
    suspend fun sync() {
        try {
            // enabledState chooses a fresh fetch over the cached one.
            val fetched = if (enabledState.value) {
                AuthRepository.fetchToken(tokenValueState.value)
            } else {
                AuthRepository.fetchTokenCached(tokenValueState.value)
            }
            if (fetched.success) {
                expiryValueState.value = fetched.value
                messageState.value = ""
                // For example, ttlSeconds 60 gives an expiry of the current time plus 60000 ms.
                expiryTimeState.value = System.currentTimeMillis() + (fetched.ttlSeconds * 1000L)
                statusState.value = SignInUiState.Code
                // Returning here skips checkStatus, but the finally block still clears
                // finishedState.
                return
            }
            handleResult(forceRefresh, refreshAction, statusState, AuthRepository.checkStatus(tokenValueState.value))
        } catch (error: Exception) {
            errorMessageState.value = error.message
            // enabledState doubles as the flag that handleFailure receives.
            handleFailure(enabledState, statusState, error)
            // A server-given retry delay moves the expiry time forward.
            if (error is AuthException) {
                val retryAfter = error.retryAfterSeconds
                if (retryAfter != null) {
                    // For example, retryAfterSeconds 30 sets the expiry to the current time plus
                    // 30000 ms. Without a retry value, the expiry is left as it was.
                    expiryTimeState.value = System.currentTimeMillis() + retryAfter.toInt() * 1000L
                }
            }
        } finally {
            setFlagState(finishedState, value = false)
        }
    }
}
