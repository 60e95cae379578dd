/*
 * Submits a consent key and value with the current token, choosing the retrying or the no-retry
 * repository call from enabledState.
 */
package app.signin

import androidx.compose.runtime.MutableState
import app.auth.AuthRepository
import app.auth.model.TokenResponse

class RemoteFetch(
    private val key: String,
    private val value: String,
    private val enabledState: MutableState<Boolean>,
    private val tokenState: MutableState<String>,
    private val messageState: MutableState<String?>
) {
    suspend fun fetch(): TokenResponse? {
        return try {
            if (enabledState.value) {
                AuthRepository.submitConsent(tokenState.value, key, value)
            } else {
                AuthRepository.submitConsentNoRetry(tokenState.value, key, value)
            }
        } catch (exception: Exception) {
            // The message is set to an empty string, and the same exception is then rethrown so
            // the caller still sees the failure.
            messageState.value = ""
            throw exception
        }
    }
}
