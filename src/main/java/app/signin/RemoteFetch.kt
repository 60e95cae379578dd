package app.signin

import L.c0_2
import app.auth.AuthRepository
import app.auth.model.TokenResponse

class RemoteFetch(
    private val key: String,
    private val value: String,
    private val enabledState: c0_2<Boolean>,
    private val tokenState: c0_2<String>,
    private val messageState: c0_2<String?>
) {
    suspend fun fetch(): TokenResponse? {
        return try {
            if (enabledState.value) {
                AuthRepository.submitConsent(tokenState.value, key, value)
            } else {
                AuthRepository.submitConsentNoRetry(tokenState.value, key, value)
            }
        } catch (exception: Exception) {
            // The message is cleared before the rethrow, so the caller still receives the original
            // exception.
            messageState.value = ""
            throw exception
        }
    }
}
