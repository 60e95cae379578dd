/*
 * Runs a suspending token request and routes its outcome into Compose state. A non-null result
 * goes to handleResult with showProgress and onResult, and an exception stores its message before
 * going to handleFailure.
 */
package app.signin

import androidx.compose.runtime.MutableState
import android.view.View
import app.auth.model.TokenResponse
import app.auth.ui.handleFailure
import app.auth.ui.handleResult
import app.auth.ui.setFlagState
import kotlinx.coroutines.CoroutineScope

class LoadWithStatus(
    val block: suspend () -> TokenResponse?,
    val view: View,
    val showProgress: Boolean,
    val onResult: (TokenResponse) -> Unit,
    val resultState: MutableState<SignInUiState>,
    val errorState: MutableState<String?>,
    val failureState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
) {
    suspend fun CoroutineScope.load() {
        try {
            try {
                val result = block()
                // A null result changes no state here; only the loading flag is cleared below.
                if (result != null) handleResult(showProgress, onResult, resultState, result)
            } catch (error: Exception) {
                errorState.value = error.message
                handleFailure(failureState, resultState, error)
            }
        } finally {
            // The loading flag is cleared however the block ends.
            setFlagState(loadingState, value = false)
        }
    }
}
