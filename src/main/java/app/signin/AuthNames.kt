// AuthRepository's calls and results under the names the send and verify copies use (StatusSync,
// RemoteFetch, saveTokenSuspend), and the top-level verifyCode VerifyCodeHandler calls.
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState
import app.auth.SendResult
import app.auth.model.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** sendCode. */
suspend fun AuthRepository.fetchToken(phone: String) = sendCode(phone)

/** verifyCode (a code for a number added to a Google user). */
suspend fun AuthRepository.fetchTokenCached(phone: String) = verifyCode(phone)

/** lookupAccount. */
suspend fun AuthRepository.checkStatus(phone: String): TokenResponse? = lookupAccount(phone)

/** validateField. */
suspend fun AuthRepository.submitConsent(phone: String, sessionId: String, code: String): TokenResponse? = validateField(phone, sessionId, code)

/** validateFormField. */
suspend fun AuthRepository.submitConsentNoRetry(phone: String, sessionId: String, code: String): TokenResponse? =
    validateFormField(phone, sessionId, code)

/** submit: saves the signed-in user's name (the one text the repository saves). */
suspend fun AuthRepository.saveToken(name: String) = submit(name)

/** retryAfter. */
val AuthException.retryAfterSeconds: Number? get() = retryAfter

/** The session id. */
val SendResult.value: String? get() = sessionId

/** Seconds until a resend. */
val SendResult.ttlSeconds: Long get() = expiresInSeconds

/**
 * Checks code against the session in verification, unless a check is running (LoginComponents.verifyCode's
 * job through RemoteFetch and LoadWithStatus): the account goes to onVerified once signed in; a refused
 * code shows its error and clears the code.
 */
@Suppress("UNCHECKED_CAST")
internal fun verifyCode(
    phone: MutableState<String>, codeState: MutableState<String>, error: MutableState<String>, busy: MutableState<Boolean>,
    signInWithCode: MutableState<Int>, scope: CoroutineScope, verification: MutableState<String>, view: View, showProgress: Boolean,
    onVerified: (String) -> Unit, step: MutableState<Any>, code: String,
) {
    // Returns at once while busy is set, so overlapping taps start only one check. The same busy
    // state is passed on to LoadWithStatus below.
    if (busy.value) return
    // Set before launching, so a tap that arrives before the coroutine starts already sees a check
    // running.
    busy.value = true
    (error as MutableState<String?>).value = null
    // RemoteFetch and LoadWithStatus both get this one state object as a Boolean flag, so a change
    // either one makes is seen by the other and by the caller.
    val flag = signInWithCode as MutableState<Boolean>
    // The session id is read from verification now, at the tap, and passed as a String together
    // with the typed code. A later change to verification does not reach this check.
    val fetch = RemoteFetch(verification.value, code, flag, phone, codeState as MutableState<String?>)
    // The work runs in the caller's scope, so cancelling that scope cancels the check.
    scope.launch {
        // fetch::fetch becomes the loader. onVerified and step are handed on under the types
        // LoadWithStatus takes, through unchecked casts, along with error and both flags.
        with(LoadWithStatus(fetch::fetch, view, showProgress, onVerified as (TokenResponse) -> Unit, step as MutableState<SignInUiState>, error, flag, busy)) {
            // load runs with LoadWithStatus as receiver and suspends inside the launched
            // coroutine.
            load()
        }
    }
}
