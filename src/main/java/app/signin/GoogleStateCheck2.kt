/*
 * Unless already on the Google step, asks AuthRepository for the consent flag while busyState is
 * raised, and moves to Google when the flag comes back false.
 */
package app.signin

import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

class GoogleStateCheck2(val consentState: MutableState<ConsentState>, val busyState: MutableState<Boolean>) {
    suspend fun check() {
        if (consentState.value == ConsentState.Google) return
        setFlag(busyState, value = true)
        val gateResponse = AuthRepository.fetchConsentFlag()
        setFlag(busyState, value = false)
        if (!gateResponse) {
            consentState.value = ConsentState.Google
        }
    }
}
