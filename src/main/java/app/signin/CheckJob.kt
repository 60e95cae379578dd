/*
 * Loads the stored user through AuthRepository and, when one exists, passes it with onLoaded and
 * dataState to checkInputType; AuthException messages go to errorState.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState

internal suspend fun CheckJob(
    context: Context,
    view: View,
    onLoaded: () -> Unit,
    dataState: MutableState<Any?>,
    errorState: MutableState<String?>,
    busyFlag: MutableState<Boolean>
) {
    try {
        val user = AuthRepository.loadUser(context)
        if (user != null) {
            checkInputType(onLoaded, dataState, user)
        }
    } catch (e: AuthException) {
        errorState.value = e.message
    } finally {
        // Runs on every exit path, so busyFlag also clears for a null user or a failure.
        busyFlag.value = false
    }
}
