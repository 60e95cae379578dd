package app.signin

import L.c0_2

import d2.AvailabilityCheck
import app.coroutines.D_2

// Unless [state] is already Google, runs the availability check with
// [loadingFlag] raised; when it fails, clears [resultFlag] and switches
// [state] to Google.
class GoogleStateCheck(
    private val state: c0_2<ConsentPlatformState>,
    private val loadingFlag: c0_2<Boolean>,
    private val resultFlag: c0_2<Boolean?>,
) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        // Once the state is Google, the check is skipped entirely.
        if (state.value == ConsentPlatformState.Google) return
        v4.u_2.k(loadingFlag, true)
        val reachable = AvailabilityCheck.check()
        // The loading flag is lowered before the result is acted on. A passing check leaves
        // resultFlag and state untouched.
        v4.u_2.k(loadingFlag, false)
        if (!reachable) {
            resultFlag.value = false
            state.value = ConsentPlatformState.Google
        }
    }
}
