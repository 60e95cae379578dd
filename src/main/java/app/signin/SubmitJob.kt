/*
 * Submits the current input through AuthRepository and calls onSuccess if that returns, while any
 * exception's message goes to messageState before handleAuthError receives errorTarget,
 * resultState and the exception.
 */
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState

internal suspend fun SubmitJob(
    view: View,
    onSuccess: () -> Unit,
    inputState: MutableState<String>,
    messageState: MutableState<String?>,
    errorTarget: MutableState<Boolean>,
    resultState: MutableState<Any?>,
    busyFlag: MutableState<Boolean>
) {
    try {
        AuthRepository.submit(inputState.value)
        onSuccess()
    } catch (e: Exception) {
        val msg = e.message
        messageState.value = msg
        handleAuthError(errorTarget, resultState, e)
    } finally {
        // Clears busyFlag whether submission succeeded or threw.
        busyFlag.value = false
    }
}
