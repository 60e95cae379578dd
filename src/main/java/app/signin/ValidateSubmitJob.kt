/*
 * Validates the current input with one of two AuthRepository calls, chosen by getFlag on
 * fieldState, then passes the result with onSubmit and resultState to checkInputType; an
 * AuthException instead fills errorState and goes to handleAuthError.
 */
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState

internal suspend fun ValidateSubmitJob(
    fieldKey: String,
    fieldValue: String,
    view: View,
    fieldState: MutableState<Boolean>,
    inputState: MutableState<String>,
    onSubmit: () -> Unit,
    resultState: MutableState<Any?>,
    errorState: MutableState<String?>,
    messageState: MutableState<String?>,
    busyFlag: MutableState<Boolean>
) {
    try {
        val flagged = getFlag(fieldState)
        val value = inputState.value
        // The flag picks which repository call validates the input.
        val result = if (flagged) {
            AuthRepository.validateField(value, fieldKey, fieldValue)
        } else {
            AuthRepository.validateFormField(value, fieldKey, fieldValue)
        }
        checkInputType(onSubmit, resultState, result)
    } catch (e: AuthException) {
        errorState.value = e.message
        handleAuthError(fieldState, resultState, e)
        // Set last, after errorState and handleAuthError, replacing any earlier message.
        messageState.value = ""
    } finally {
        busyFlag.value = false
    }
}
