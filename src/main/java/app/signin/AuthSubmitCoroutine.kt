/*
 * Submits the entered value through AuthRepository as a suspend function that takes a
 * CoroutineScope. When getFlag(stepState) is true it calls sendCode, otherwise verifyCode, and
 * both results go through handleSendResult. An AuthException writes its message to errorText, is
 * handed to handleAuthError and may set a retry deadline. isLoading is cleared on every exit path.
 */
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import api.AuthException
import api.AuthRepository
import api.SendResult
import kotlinx.coroutines.CoroutineScope

class AuthSubmitCoroutine(
    private val view: View,
    private val stepState: MutableState<Boolean>,
    private val codeInput: State<String>,
    private val onCodeSent: () -> Unit,
    private val stepStateOut: MutableState<AuthStep>,
    private val sessionState: MutableState<String?>,
    private val codeField: MutableState<String>,
    private val expiryTime: MutableState<Long>,
    private val errorText: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (getFlag(stepState)) {
                val result = AuthRepository.sendCode(codeInput.value)
                handleSendResult(result)
            } else {
                val result = AuthRepository.verifyCode(codeInput.value)
                handleSendResult(result)
            }
        } catch (e: AuthException) {
            errorText.value = e.message
            handleAuthError(stepState, stepStateOut, e)
            val retryAfter = e.retryAfter
            if (retryAfter != null) {
                // retryAfter is scaled by 1000 and added to the current time, which gives an
                // epoch-millisecond deadline; a retryAfter of 30 gives now + 30000.
                expiryTime.value = retryAfter.toInt() * 1000L + System.currentTimeMillis()
            }
        } finally {
            // This runs on success, on a caught error, on any other exception and on cancellation
            // alike.
            isLoading.value = false
        }
    }

    private suspend fun handleSendResult(result: Any?) {
        val sendResult = result as SendResult
        if (sendResult.success) {
            sessionState.value = sendResult.sessionId
            codeField.value = ""
            // This is an absolute deadline in epoch milliseconds; an expiresInSeconds of 60 gives
            // now + 60000.
            expiryTime.value = System.currentTimeMillis() + sendResult.expiresInSeconds * 1000L
            stepStateOut.value = AuthStep.Code
            return
        }
        // Not sent: look the number up and let the caller decide the next step
        checkInputType(onCodeSent, stepStateOut, AuthRepository.lookupAccount(codeInput.value))
    }
}
